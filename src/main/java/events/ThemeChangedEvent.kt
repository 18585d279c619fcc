package events

/** Asks screens to re-theme; type tells what changed (0 brand colour, 101 home carousel, 102 site carousel ...). */
class ThemeChangedEvent {
    var type: Int = 0

    /** The same value under the name the start-up sync sets. */
    var code: Int
        get() = type
        set(value) { type = value }

    /** The theme that was changed to (6: the chat theme after a chat push). */
    var themeId: Int = 0
}
