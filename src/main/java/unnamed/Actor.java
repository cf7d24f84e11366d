/*
 * Mutable record of one game figure's position, motion, hitbox, animation and combat state.
 * GameScene reads and writes its package-private fields directly every tick. The constructor
 * places the figure and seeds defaults chosen by type; GameScene handles types 7, 8 and 9 as the
 * boss.
 */
package unnamed;

public class Actor {
  int x, y, speed, velocityY, gravity, walked,
      walkDistance, hitX, hitY, hitWidth, hitHeight, type;
  byte animFrame, stepCounter, lives, hitPoints,
      unusedByte, shotKind;
  boolean facingLeft, flying, reachedEnd;
  byte previousState, state, pose;

  public Actor(int type, int left, int top) {
    x = left;
    y = top;
    this.type = type;

    // Every type starts with gravity 2. Any field a case leaves unset keeps the Java default of
    // zero or false, so type 9 has speed 0 and type 8 has walkDistance 0.
    gravity = 2;

    switch (this.type) {
      case 0: // Player
        flying = true;
        speed = 4;
        lives = 3;
        break;
      case 1:
        hitPoints = 1;
        walkDistance = 50;
        speed = 4;
        break;
      case 2:
        hitPoints = 1;
        shotKind = 1;
        walkDistance = 50;
        speed = 4;
        break;
      case 3:
        hitPoints = 1;
        flying = true;
        speed = 4;
        break;
      case 4:
        hitPoints = 1;
        shotKind = 3;
        walkDistance = 50;
        speed = 4;
        break;
      case 5:
        hitPoints = 1;
        walkDistance = 100;
        speed = 6;
        break;
      case 6:
        hitPoints = 1;
        flying = true;
        speed = 6;
        break;
      case 7:
        hitPoints = 10;
        speed = 6;
        walkDistance = 50;
        break;
      case 8:
        speed = 8;
        hitPoints = 15;
        break;
      case 9:
        hitPoints = 20;
        break;
    }
  }
}
