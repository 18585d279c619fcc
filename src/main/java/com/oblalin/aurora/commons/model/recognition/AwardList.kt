package com.oblalin.aurora.commons.model.recognition

/** All the awards of a "show all" list. */
class AwardList(val awards: ArrayList<AwardDetail>)
