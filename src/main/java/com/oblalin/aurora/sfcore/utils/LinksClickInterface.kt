package com.oblalin.aurora.sfcore.utils

/** Receives the clicks on links inside a question's or answer's text. */
interface LinksClickInterface
