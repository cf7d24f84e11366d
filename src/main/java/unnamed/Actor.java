package unnamed;

public class Actor {
  int x, y, speed, velocityY, gravity, spare,
      health, hitX, hitY, hitWidth, hitHeight, type;
  byte animFrame, stepCounter, lives, charges,
      unusedByte, variant;
  boolean facingLeft, flying, reachedEnd;
  byte previousState, state, pose;

  public Actor(int type, int left, int top) {
    x = left;
    y = top;
    this.type = type;

    gravity = 2;

    switch (this.type) {
      case 0: // Player
        flying = true;
        speed = 4;
        lives = 3;
        break;
      case 1:
        charges = 1;
        health = 50;
        speed = 4;
        break;
      case 2:
        charges = 1;
        variant = 1;
        health = 50;
        speed = 4;
        break;
      case 3:
        charges = 1;
        flying = true;
        speed = 4;
        break;
      case 4:
        charges = 1;
        variant = 3;
        health = 50;
        speed = 4;
        break;
      case 5:
        charges = 1;
        health = 100;
        speed = 6;
        break;
      case 6:
        charges = 1;
        flying = true;
        speed = 6;
        break;
      case 7:
        charges = 10;
        speed = 6;
        health = 50;
        break;
      case 8:
        speed = 8;
        charges = 15;
        break;
      case 9:
        charges = 20;
        break;
    }
  }
}
