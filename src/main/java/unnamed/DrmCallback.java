/*
 * An interface that makes the network calls a DRM session needs and returns each answer as
 * DrmResponse bytes.
 */
package unnamed;

import java.util.UUID;

/**
 * Sends DRM provisioning and key requests to their servers.
 */
public interface DrmCallback {
    DrmResponse executeProvision(ProvisionRequest request);

    DrmResponse executeKeyRequest(UUID uuid, KeyRequest request);
}
