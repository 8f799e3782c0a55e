package app.account;

/** Whether scans come from a physical scanner (kiosk) rather than the camera. */
public interface ScanConfig {
    boolean isPhysicalScan();
}
