/*
 * ValueProvider that returns a Firebase Performance singleton chosen by kind. Kind 0 gives
 * PerfConfig, 1 gives RemoteConfigManager, and any other value gives SessionManager. Each instance
 * passes through checkProviderNotNull before it is returned.
 */
package unnamed;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public final class ComponentProvider
		implements
			ValueProvider {
	public final byte kind;

	public ComponentProvider(BloqueadoBinding bloqueadoBinding, byte b) {
		this.kind = b;
	}

	@Override
	public final Object get() {
		switch (this.kind) {
			case 0 : {
				PerfConfig config = PerfConfig.getInstance();
				CommonUtils.checkProviderNotNull(config);
				return config;
			}
			case 1 : {
				RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
				CommonUtils.checkProviderNotNull(remoteConfigManager);
				return remoteConfigManager;
			}
			default : {
				SessionManager sessionManager = SessionManager.getInstance();
				CommonUtils.checkProviderNotNull(sessionManager);
				return sessionManager;
			}
		}
	}

}
