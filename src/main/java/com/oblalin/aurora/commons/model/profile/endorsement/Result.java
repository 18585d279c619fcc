package com.oblalin.aurora.commons.model.profile.endorsement;

/** One endorsed expertise of a person: the topic and how many people endorsed it. */
public class Result {
    private Topic topic;
    private int endorsementCount;

    public Topic getTopic() { return topic; }
    public void setTopic(Topic topic) { this.topic = topic; }
    public int getEndorsementCount() { return endorsementCount; }
    public void setEndorsementCount(int endorsementCount) { this.endorsementCount = endorsementCount; }

    /** An expertise topic by id and name. */
    public static class Topic {
        private String id;
        private String name;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
