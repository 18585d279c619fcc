package com.oblalin.aurora.zeus.model

/** Base of the Zeus response models. */
open class BaseModel
