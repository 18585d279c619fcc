package com.oblalin.aurora.zeus.content_detail.awareness

/** One question of a content's awareness check, as the check screen shows it; [type] "single" takes one answer only. */
class AwarenessQuestion(val questionId: String = "", val text: String = "", val type: String = "single", val answers: List<Answer> = emptyList()) {
    class Answer(val answerId: String = "", val text: String = "")

    val isSingle: Boolean get() = type == "single"
}
