// Part of the stand-in backend (see StandInServer): one handler for each endpoint that a job calls.
package server;

final class Endpoints {
    private Endpoints() {
    }

    static void register(StandInServer s) {
        CoreEndpoints.register(s);
        FeedEndpoints.register(s);
        HomeEndpoints.register(s); // before ContentEndpoints: its /v1/content/{contentId} would take /v1/content/must-reads
        ContentEndpoints.register(s);
        ContentEngagementEndpoints.register(s);
        FileEndpoints.register(s);
        RecognitionEndpoints.register(s);
        SearchEndpoints.register(s);
        QuestionEndpoints.register(s);
        SurveyEndpoints.register(s);
        PeopleEndpoints.register(s);
        SitesEndpoints.register(s);
        NotificationEndpoints.register(s);
        AlbumAttachmentEndpoints.register(s);
        NewsletterEndpoints.register(s);
        ListActionEndpoints.register(s);
        PeerAwardEndpoints.register(s);
        ProfileAboutEndpoints.register(s);
        NotificationSettingsEndpoints.register(s);
        AwarenessEndpoints.register(s);
    }
}
