package com.oblalin.aurora.commons.utils;

public final class SharedInstanceType {

  /**
   * Three distinct instances with no fields of their own, so they are told apart only by
   * reference.
   */
  public final static SharedInstanceType vmMode = new SharedInstanceType();
  public final static SharedInstanceType repositoryMode = new SharedInstanceType();
  public final static SharedInstanceType factoryMode = new SharedInstanceType();

  /** Where a follow button is set up: 1 the site about page, 2 a site detail, 3 a site list. */
  public final static SharedInstanceType modeOne = new SharedInstanceType();
  public final static SharedInstanceType modeTwo = new SharedInstanceType();
  public final static SharedInstanceType modeThree = new SharedInstanceType();
}
