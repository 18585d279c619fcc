package common

import session.UserSession
import java.util.Locale

/** The text in lower case by English rules, whatever the device locale. */
fun toLowerEnglish(value: String): String = value.lowercase(Locale.ENGLISH)

/** Not null and not only whitespace. */
fun isNotBlankString(value: String?): Boolean = !value.isNullOrBlank()

/** The site's own name for one person (e.g. "Employee"), as the signed-in user's config gives it. */
fun getPeopleCategoryNameSingular(): String? = UserSession.peopleCategorySingular

/** The site's own name for people (e.g. "Employees"), as the signed-in user's config gives it. */
fun getPeopleCategoryNamePlural(): String? = UserSession.peopleCategoryPlural
