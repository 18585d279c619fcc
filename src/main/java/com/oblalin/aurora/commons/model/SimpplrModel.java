package com.oblalin.aurora.commons.model;

/**
 * Base of the app's server response models.
 */
public class SimpplrModel {
}
