package app.files.adapter

import com.oblalin.aurora.commons.base.BaseCommonFragment

/** A connector's files screen: the fragment that hosts a connector file list. */
open class ConnectorCountCollector : BaseCommonFragment()
