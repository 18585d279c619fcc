package com.oblalin.aurora.commons.utils;

public final class SharedInstanceType {

  /**
   * Three distinct instances with no fields of their own, so they are told apart only by
   * reference.
   */
  public final static SharedInstanceType vmMode = new SharedInstanceType();
  public final static SharedInstanceType repositoryMode = new SharedInstanceType();
  public final static SharedInstanceType factoryMode = new SharedInstanceType();
}
