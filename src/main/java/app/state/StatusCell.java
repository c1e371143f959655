/*
 * Pairs a fixed integer code with a mutable active flag, initially false.
 */
package app.state;

public final class StatusCell {
  public final int code;
  public boolean active = false;
  public StatusCell(int code) { this.code = code; }
}
