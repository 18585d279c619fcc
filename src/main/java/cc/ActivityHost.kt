package cc

import com.oblalin.aurora.commons.base.BaseCommonFragment

/** A site's files screen: the fragment that hosts a site file list. */
open class ActivityHost : BaseCommonFragment()
