/*
 * A TaskCompletionSource with Object results, so its task can be completed with any value or
 * exception.
 */
package async;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskSource extends TaskCompletionSource<Object> {
}
