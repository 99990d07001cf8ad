package app.core3;

import android.app.Service;

/** The messaging service whose payloads are shown as notifications. */
public abstract class ServiceContext extends Service {
}
