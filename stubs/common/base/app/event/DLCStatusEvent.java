// Stand-in for the maker's engine class common.base.app.event.DLCStatusEvent: a bundle's download
// status changed.
package common.base.app.event;

public class DLCStatusEvent {
}
