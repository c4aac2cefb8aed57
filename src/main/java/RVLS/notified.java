package RVLS;

/**
 * Told by a data panel that the data of the panel with this id has changed.
 */
public interface notified {
  public void dataChanged(int id);
}
