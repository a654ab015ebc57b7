package unnamed

import androidx.lifecycle.ViewModel

/**
 * Application-wide ViewModel; its viewModelScope lives as long as the process.
 */
class ScopeHolder : ViewModel()
