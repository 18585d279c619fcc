package com.oblalin.aurora.commons.model.question

/** A row of the question detail list: the question, the answers header, an answer or a skeleton. */
interface IQuestionDetailQuestionModel
