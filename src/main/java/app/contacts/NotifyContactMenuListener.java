package app.contacts;

import app.model.EmergencyContact;

/** The row menu action of one notify contact: its list, the contact and its position. */
public final class NotifyContactMenuListener {
    public final NotifyContactAdapter adapter;
    public final EmergencyContact notifyContact;
    public final int position;

    public NotifyContactMenuListener(NotifyContactAdapter adapter, EmergencyContact notifyContact, int position) {
        this.adapter = adapter;
        this.notifyContact = notifyContact;
        this.position = position;
    }
}
