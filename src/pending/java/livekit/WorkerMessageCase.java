/*
 * Five case constants followed by MESSAGE_NOT_SET, six in total.
 */
package livekit;

public enum WorkerMessageCase {


   REGISTER,
   AVAILABILITY,
   ASSIGNMENT,
   TERMINATION,
   PONG,
   MESSAGE_NOT_SET;

}
