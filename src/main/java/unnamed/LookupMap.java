package unnamed;

import java.util.HashMap;

public final class LookupMap extends HashMap {

}
