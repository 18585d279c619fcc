package events

/** The social (employee advocacy) settings changed. */
class SocialUpdateEvent
