package woyou.aidlservice.jiuiv5;

/**
 * Stand-in for the printer service's callback interface; the app passes null for it.
 */
public interface ICallback {
}
