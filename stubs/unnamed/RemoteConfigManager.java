// Stand-in for the Calldorado SDK's remote config manager.
package unnamed;

public class RemoteConfigManager {
}
