/*
 * Holds twenty-eight independent listener lists as public final fields and has no methods, so
 * callers add to, remove from and iterate each list directly. The lists are raw-typed, so nothing
 * checks at compile time what kind of listener goes into which list.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry2 {
   /**
    * Each list is a CopyOnWriteArrayList: every add or remove copies the backing array, and an
    * iteration walks a snapshot, so listeners can be added or removed while another thread is
    * notifying them without a ConcurrentModificationException.
    */
   public final CopyOnWriteArrayList listenersA = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersB = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersC = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersD = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersE = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersF = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersG = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersH = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersI = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersJ = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersK = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersL = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersM = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersN = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersO = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersP = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersQ = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersR = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersS = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersT = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersU = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersV = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersW = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersX = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersY = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersZ = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList listenersAA = new CopyOnWriteArrayList();
   /**
    * Removing a listener during an iteration does not stop the current pass from calling it.
    */
   public final CopyOnWriteArrayList listenersBB = new CopyOnWriteArrayList();
}
