package app.survey.ui

import base.BaseFragment

/** The survey screen of the feed; its view model factory comes from the survey graph. */
class SurveyFragment : BaseFragment()
