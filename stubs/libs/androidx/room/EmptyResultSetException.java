// Stand-in for androidx.room.EmptyResultSetException from androidx.room:room-rxjava2, which the
// Maven proxy does not serve. Only what the DAO _Impl classes use: thrown by a Single query whose
// result set is empty.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
  public EmptyResultSetException(String message) {
    super(message);
  }
}
