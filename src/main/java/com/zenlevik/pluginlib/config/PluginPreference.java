/*
 * Declares write-only plugin settings: StoreBox backs this interface with a preferences file named
 * PluginPreference and stores each argument under the key in its annotation.
 */
package com.zenlevik.pluginlib.config;

import net.orange_box.storebox.annotations.method.KeyByString;
import net.orange_box.storebox.annotations.type.FilePreferences;

@FilePreferences("PluginPreference")
public interface PluginPreference {

    @KeyByString("key_access_token")
    void setAccessToken(String token);

    @KeyByString("key_device_id")
    void setDeviceId(String deviceId);

    @KeyByString("key_media_volume")
    void setMediaVolume(int volume);

    @KeyByString("show_volume_guide")
    void showVolumeGuide(boolean show);
}
