/*
 * Wraps the SDK service: preInit runs its static pre-setup with the app context, and init creates
 * the shared instance kept in service.
 */
package unnamed;

import com.blizzard.tool.service.SdkService;

/** Owns the sign-in/config service. */
public final class SdkManager {
    public static SdkService service;

    public static void preInit() {
        SdkService.preInit(ContextProvider.Holder.INSTANCE.context);
    }

    public static void init() {
        service = new SdkService(ContextProvider.Holder.INSTANCE.context);
    }
}
