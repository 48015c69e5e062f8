/*
 * Plain stand-in for MobSMS (cn.smssdk; a cloud SMS verification service, not served by Maven Central and not to be
 * had here): the receiver of SMSSDK events; subclasses override afterEvent.
 */
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
