package com.oblalin.aurora.commons.model.va;

/**
 * Where the virtual assistant is served from: its front-end domain and application id.
 */
public class VirtualAssistantConfig {
    public String feDomain;
    public String virtualApplicationId;
}
