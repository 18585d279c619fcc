package com.oblalin.aurora.sfcore.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The post composer's text field (mentions and topics are typed into it). */
open class PostMentionTopicEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs)
