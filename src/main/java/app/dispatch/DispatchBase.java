/*
 * Abstract base that joins the Dispatcher type with the Scheduler interface and adds no members.
 */
package app.dispatch;

import async.Dispatcher;
import async.Scheduler;

public abstract class DispatchBase extends Dispatcher implements Scheduler {
}
