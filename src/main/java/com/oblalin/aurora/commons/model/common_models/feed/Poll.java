package com.oblalin.aurora.commons.model.common_models.feed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The poll of a feed post: its answers with their vote counts and shares, the total of votes,
 * whether the user has voted, and the answer picked on screen (-1 for none).
 */
public class Poll implements Serializable {
    public List<Answer> listOfAnswers = new ArrayList<>();
    private Integer totalVotes = 0;
    private boolean hasVoted;
    public int selectedPollPosition = -1;

    public Integer getTotalVotes() { return totalVotes; }
    public void setTotalVotes(Integer totalVotes) { this.totalVotes = totalVotes; }
    public boolean getHasVoted() { return hasVoted; }
    public void setHasVoted(boolean hasVoted) { this.hasVoted = hasVoted; }

    /** One answer of the poll: its id, text, votes and share of all votes (percent). */
    public static class Answer implements Serializable {
        public String id;
        public String text;
        public Integer voteCount = 0;
        public Integer percentage = 0;
    }
}
