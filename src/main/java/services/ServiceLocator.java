package services;

import app.account3.Analytics;
import app.booking.ApiClient;
import app.cache.bridge.SessionManager;

import devices.DeviceService;

/**
 * The services the start screens use, taken from the app state: the session (sign-in state and
 * profile refresh), device registration and the API client.
 */
public final class ServiceLocator {
    private static DeviceService deviceService;

    private ServiceLocator() {
    }

    public static SessionManager getAuthService() {
        return Analytics.getPaymentService();
    }

    public static synchronized DeviceService getDeviceService() {
        if (deviceService == null) {
            deviceService = new DeviceService();
        }
        return deviceService;
    }

    public static ApiClient getApiClient() {
        return Analytics.apiClient();
    }
}
