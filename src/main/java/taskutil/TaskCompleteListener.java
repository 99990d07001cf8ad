/*
 * Callback interface with one method that receives a Play services Task.
 */
package taskutil;

import com.google.android.gms.tasks.Task;

public interface TaskCompleteListener {
    void onTaskComplete(Task task);
}
