package app.booking.click;

/** The screen that owns a booking's comment dialog and sends the comment typed in it. */
public interface CommentListener {
    void onSendComment(String text, String tag);
}
