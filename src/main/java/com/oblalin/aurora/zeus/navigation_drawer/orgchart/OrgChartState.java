/*
 * Process-wide org chart state held in static fields; items starts null and every index and page
 * value starts at -1.
 */
package com.oblalin.aurora.zeus.navigation_drawer.orgchart;

import java.util.List;

public final class OrgChartState {

    public static final OrgChartState instance = new OrgChartState();

    public static List items;

    public static int selectedIndex = -1;
    public static int parentIndex = -1;

    public static int pageIndex = -1;
    public static int pageSize = -1;
}
