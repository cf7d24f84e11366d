package unnamed;

import com.doBetter.game.GameMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable {
	static final int[] flags;
	static final int charWidth;
	static final int buttonHeight;
	static byte state;
	static byte prevState;//for use when resuming unpause
	public static MidiPlayer audioManager;
	int cursor;
	int coins;
	int aimTarget;
	int cursorX;
	int cursorY;
	byte ammo;
	byte bgIndex;
	byte[]counters;
	byte subState;
	byte difficulty;
	boolean paused;
	boolean animating;
	boolean attacking;
	boolean bgChanged;
	boolean dirty;
	boolean musicOn;
	boolean bossAttack;
	boolean entering;
	boolean paused2;
	static String[]dialogLines;
	int dialogScroll;
	Image backgroundImage;
	Image background;
	Image gameOverImage;
	Image lightSprite;
	private static final String[] helpLines;
	private static final String[] aboutLines;
	private static final String[][]saveCodes;
	OptionsMenu dialog;
	MapScreen battleField;
	GameState enemies;
	HighScoreTable effects;
	int lastKey;
	int lastTouchX;
	int lastTouchY;
	int listTextRight;
	int arrowY;
	private static String[] encodedStrings;
	private static long clockStart;
	private int tamperState;
	private static long checkHelper = -72193853;
	private static int keyCheckHelper = -624049017;
	void showDialog()
	{
	enemies.finished=true;
	state=10;
	enemies.actor.sprite=9;
	enemies.actor.animFrame=0;
	if(dialogLines==null)
	switch(enemies.actor.type)
	{
	case 7:
	{
		dialogLines=GameState.splitDialogue("山田秀作：如此能力也敢和0~信长大人作对，不自量力。0~林秀贞：原...原来你是...是1~......1~山田秀作：哼！死了。还剩0~两个，接下来是...0~",'~');
	}break;
	case 8:
	{
		dialogLines=GameState.splitDialogue("林美作守：信长大人，我还1~不想死，你饶了我吧。我发1~誓永远效忠信长大人。1~1~山田秀作：太晚了。0~0~林美作守：别...别...啊......1~1~山田秀作：这个还真是麻烦。0~现在还剩最后一个。0~",'~');
	}break;
	case 9:
	{
		dialogLines=GameState.splitDialogue("山田秀作：哼！打到现在，0~每一个像样的对手。任务完0~成，我得快向信长大人复命。0~",'~');
	}break;
	}
	}
	boolean inRect(int x,int y,int rx,int ry,int w,int h)//for tapping screen buttons
	{
		if(checkHelper!=hashString(encodedStrings[5])-clockStart)return false;//tamper check
	if(x>rx&&x<rx+w&&y>ry&&y<ry+h)
	return true;
	return false;
	}
	void handleTap(int x,int y)
	{
	switch(state)
	{
	case 1:
	{
	if(animating)//any input over displays other than during animation is ignored
	{
	if(inRect(x,y,30,266,12,12))
		{
	bossAttack=true;
		cursor=cursor==0?5:cursor-1;
		}
	if(inRect(x,y,134,266,12,12))
		{
		bossAttack=true;
		cursor=cursor==5?0:cursor+1;
		}
	if(inRect(x,y,49,262,78,20))
	if(!bossAttack)
	switch(cursor)
	{
	case 0:
		{
			counters[0]=0;
			dirty=true;
			setState((byte)6);

		}break;
	case 1:
		{
			setState((byte)11);
		}break;
	case 2:
		{
			setState((byte)2);
		}break;
	case 3:
		{
			setState((byte)4);
		}break;
	case 4:
		{
			setState((byte)3);
		}break;
	case 5:
	{
		GameMidlet.instance.destroyApp(true);
	}break;
	}
	}
	break;
	}
	case 2:
	case 3:
		{
		if(inRect(x,y,238-(charWidth<<1),318-buttonHeight,charWidth<<1,buttonHeight))
			{
			setState(prevState);
			lastKey=0;
			}
		if(inRect(x,y,lastTouchY,arrowY,9,6))//left arrow
		{
			if(lastKey>0)
			lastKey--;
		}
		if(inRect(x,y,listTextRight,arrowY,9,6))//right arrow
		{
			if(state==2&&lastKey<helpLines.length/13)
			lastKey++;
			if(state==3&&lastKey<aboutLines.length/13)
			lastKey++;
		}
		break;
		}
	case 4:
	{
		if(inRect(x,y,2,318-buttonHeight,charWidth<<1,buttonHeight))
		musicOn=!musicOn;
		if(inRect(x,y,238-(charWidth<<1),318-buttonHeight,charWidth<<1,buttonHeight))
		{
			setState(prevState);
		}
		break;
	}
	case 5://dialog
	{
		if(inRect(x,y,2,318-buttonHeight,charWidth<<1,buttonHeight))
		{
			if(GameMidlet.soundOn)
			{
			paused=true;
			setState((byte)8);
			}
			else
				if(!dialog.scrolling)
					dialog.startScrolling();
				else
					dialog.stopScrolling();
		}
		if(inRect(x,y,238-(charWidth<<1),318-buttonHeight,charWidth<<1,buttonHeight))
		{
			setState((byte)8);
		}
		break;
	}
	case 7:
	{
		if(inRect(x,y,208,300,32,20))
		{
		if(musicOn)
		stopMusic();
		setState((byte)12);
		}
		if(KeyState.isMuted())
		{
		if(inRect(x,y,238-(charWidth<<1),298-buttonHeight,charWidth<<1,buttonHeight))
		{
			setState((byte)17);
			subState=0;
		}
		}
		else
		{
			if(inRect(x,y,2,298-buttonHeight,charWidth<<1,buttonHeight))
			{
				setState((byte)17);
				subState=0;
			}
		}
		break;
	}
	case 10:
	{
		if(inRect(x,y,0,30,240,48))//dialog
		{
			if(dialogScroll<dialogLines.length-3)
			{
			dialogScroll+=2;
			break;
			}
			dialogScroll=0;
			dialogLines=null;
			battleField.paused=false;
			if(enemies.hasScript)
			{
				enemies.hasScript=false;
				if(enemies.actor.type==9)
				{
				enemies.actor.sprite=4;
				}
				else
				enemies.actor.sprite=2;
				enemies.actor.animFrame=0;
				if(battleField.player.y>=320-battleField.animation.gravity-20)
				setState((byte)7);
				else
				setState((byte)8);

			}
			else
				if(enemies.finished)
				{
					enemies.finished=false;
				entering=true;
				attacking=false;
				counters[2]=0;
				aimTarget=8;
				cursorX=enemies.actor.x;
				cursorY=enemies.actor.y;
				enemies.actor.sprite=5;
				setState((byte)7);
				}
		}
		break;
	}
	case 11:
	{
		if(inRect(x,y,238-(charWidth<<1),318-buttonHeight,charWidth<<1,buttonHeight)||
				inRect(x,y,2,318-buttonHeight,charWidth<<1,buttonHeight))
		effects.handleKey(0);
		break;
	}
	case 12:
		{
		if(inRect(x,y,81,flags[0],78,20))
			{
			if(musicOn)
			startMusic();
			if(paused2)
			{
				paused2=false;
				setState(prevState);
			}
			else
			setState((byte)7);
			}
		if(inRect(x,y,81,flags[1],78,20))
			{
			cursor=1;
			setState((byte)2);
			}
		if(inRect(x,y,81,flags[2],78,20))
			{
			cursor=2;
			setState((byte)4);
			}
		if(inRect(x,y,81,flags[3],78,20))
			{
			cursor=3;
			dirty=true;
			setState((byte)6);
			}
		if(inRect(x,y,81,flags[4],78,20))
			{
			cursor=4;
			if(musicOn)
			stopMusic();
			GameMidlet.instance.destroyApp(true);
			}
		break;
		}
	case 13:
	case 14:
	{
		if(coins>HighScoreTable.scores[HighScoreTable.scores.length-1])
		{
			effects.score=coins;
			effects.insertScore();
			state=11;
		}
		else
		{
			dirty=true;
			setState((byte)6);
		}
		break;
	}
	case 16:
	{
		if(inRect(x,y,lastTouchY,arrowY,9,6))//left arrow
		{
			if(lastKey>0)
			lastKey--;
		}
		if(inRect(x,y,listTextRight,arrowY,9,6))//right arrow
		{
			if(state==2&&lastKey<helpLines.length/13)
			lastKey++;
			if(state==3&&lastKey<aboutLines.length/13)
			lastKey++;
		}
		if(inRect(x,y,2,318-buttonHeight,charWidth<<1,buttonHeight))
		{
			switch(subState)
			{
			case 0:
				if(SmsSender.sendSms(saveCodes[0][difficulty],"","SMS_CODE_PLACEHOLDER"))
				startPhase(subState);
				state=7;
				break;
			case 1:
				if(SmsSender.sendSms(saveCodes[1][difficulty],"","SMS_CODE_PLACEHOLDER"))
				startPhase(subState);
				state=7;
				break;
			case 2:
				if(SmsSender.sendSms(saveCodes[2][difficulty],"","SMS_CODE_PLACEHOLDER"))
				resetPlayerStats();
				else
				{
					if(coins>HighScoreTable.scores[HighScoreTable.scores.length-1])
					{
						effects.score=coins;
						effects.insertScore();
						state=11;
					}
					else
					{
						dirty=true;
						setState((byte)6);
					}
				}
				break;
			case 3:
				if(SmsSender.sendSms(saveCodes[3][0],"","SMS_CODE_PLACEHOLDER"))
				{
					GameMidlet.soundOn=true;
					setState((byte)18);
				}
				else
				setState((byte)8);
				break;
			}
		}

		if(inRect(x,y,238-(charWidth<<1),318-buttonHeight,charWidth<<1,buttonHeight))
		{
			switch(subState)
			{
			case 0:
			case 1:
				state=7;
				break;
			case 2:
				if(coins>HighScoreTable.scores[HighScoreTable.scores.length-1])
				{
					effects.score=coins;
					effects.insertScore();
					state=11;
				}
				else
				{
					dirty=true;
					setState((byte)6);
				}
				break;
			case 3:
				setState((byte)8);
				break;
			}
			lastKey=0;
		}
		break;
	}
	case 17:
		{
		if(inRect(x,y,176,0,64,24))
		{
		subState=0;
		setState((byte)16);
		difficulty=(byte)(difficulty==1?0:1);
		}
		else
		if(inRect(x,y,176,24,64,24))
		{
		setState((byte)16);
		difficulty=(byte)(difficulty==1?0:1);
		}
		break;
		}
	}
	}
	public static boolean isFire(boolean set)
	{return KeyState.consumeKey(4,set)||KeyState.consumeKey(16,set);}
	public static boolean isLeft(boolean set)
	{
		if(keyCheckHelper!=hashString(encodedStrings[8])-clockStart)return false;//tamper check
		return KeyState.consumeKey(0,set)||KeyState.consumeKey(13,set);
	}
	public static boolean isRight(boolean set)
	{return KeyState.consumeKey(1,set)||KeyState.consumeKey(19,set);}
	public static boolean isUp(boolean set)
	{return KeyState.consumeKey(2,set)||KeyState.consumeKey(15,set);}
	public static boolean isDown(boolean set)
	{return KeyState.consumeKey(3,set)||KeyState.consumeKey(17,set);}
	void handleKeys()
	{
		if(!KeyState.anyKeySet())
			return;
		switch(state)
			{
			case 1:
			{
				if(animating)//any input over displays other than during animation is ignored
				{
				if(isUp(true))//up
					{
				bossAttack=true;
					cursor=cursor==0?5:cursor-1;
					}
				if(isDown(true))//down
					{
					bossAttack=true;
					cursor=cursor==5?0:cursor+1;
					}
				if(isFire(true)||KeyState.consumeKey(9,true))
				if(!bossAttack)
				switch(cursor)
				{
				case 0:
					{
						counters[0]=0;
						dirty=true;
						setState((byte)6);

					}break;
				case 1:
					{
						setState((byte)11);
					}break;
				case 2:
					{
						setState((byte)2);
					}break;
				case 3:
					{
						setState((byte)4);
					}break;
				case 4:
					{
						setState((byte)3);
					}break;
				case 5:
				{
					GameMidlet.instance.destroyApp(true);
				}break;
				}
				}
				break;
			}
			case 2:
			case 3:
				{
				if(KeyState.consumeKey(10,true))
				{
				setState(prevState);
				lastKey=0;
				}
				if(isLeft(true))//left arrow
				{
				if(lastKey>0)
				lastKey--;
				}
				if(isRight(true))//right arrow
				{
					if(state==2&&lastKey<helpLines.length/13)
					lastKey++;
					if(state==3&&lastKey<aboutLines.length/13)
					lastKey++;
				}
			break;
			}
			case 4:
				{
				if(KeyState.consumeKey(9,true))
				musicOn=!musicOn;
				if(KeyState.consumeKey(10,true))
				{
					setState(prevState);
				}
				break;
				}
			case 5://dialog
				{
				if(KeyState.consumeKey(9,true))
				{
					if(!dialog.scrolling)
						dialog.startScrolling();
					else dialog.stopScrolling();
				}
				if(KeyState.consumeKey(10,true))
				{
					if(!GameMidlet.soundOn)
					{
						setState((byte)16);
						subState=3;
						difficulty=(byte)(difficulty==1?0:1);
					}
					else
					{
						setState((byte)18);
					}
				}
				break;
				}
			case 7:
			{
				if(isLeft(true))
				{
					battleField.player.sprite=3;
					battleField.player.animFrame=0;
				}
				if(KeyState.isPaused()||!KeyState.isMuted())
				{
				if(KeyState.consumeKey(9,true))
				{
					setState((byte)17);
					subState=0;
				}
				}
				else
					if(KeyState.consumeKey(10,true))
					{
						setState((byte)17);
						subState=0;
					}
				if(KeyState.consumeKey(10,true))
					{
					if(musicOn)
					stopMusic();
					setState((byte)12);
					}
				break;
			}
			case 10:
			{
			if(isFire(true))//dialog
			{
				if(dialogScroll<dialogLines.length-3)
				{
				dialogScroll+=2;
				break;
				}
				dialogScroll=0;
				dialogLines=null;
				battleField.paused=false;
				if(enemies.hasScript)
				{
					enemies.hasScript=false;
					if(enemies.actor.type==9)
					{
					enemies.actor.sprite=4;
					}
					else
					enemies.actor.sprite=2;
					enemies.actor.animFrame=0;
					if(battleField.player.y>=320-battleField.animation.gravity-20)
					setState((byte)7);
					else
					setState((byte)8);
				}
				else
				if(enemies.finished)
				{
					enemies.finished=false;
				entering=true;
				attacking=false;
				counters[2]=0;
				aimTarget=8;
				cursorX=enemies.actor.x;
				cursorY=enemies.actor.y;
				enemies.actor.sprite=5;
				setState((byte)7);
				}
			}
				break;
			}
			case 11:
			{
				if(isFire(true)||KeyState.consumeKey(9,true)||KeyState.consumeKey(10,true))
				effects.handleKey(0);
				if(isUp(true))
				effects.handleKey(1);
				if(isDown(true))
				effects.handleKey(2);
				if(isLeft(true))
				effects.handleKey(3);
				if(isRight(true))
				effects.handleKey(4);
				break;
			}
			case 12:
			{
				if(isLeft(true))
				{
					cursor=cursor==0?4:cursor-1;
				}
				if(isRight(true))
				{
					cursor=cursor==4?0:cursor+1;
				}
				if(isFire(true)||KeyState.consumeKey(9,true))
				switch(cursor)
				{
					case 0:
					{
						if(musicOn)
						startMusic();
						if(paused2)
						{
						paused2=false;
						setState(prevState);
						}
						else
						setState((byte)7);
						break;
					}
					case 1:
					{
						setState((byte)2);
						break;
					}
					case 2:
					{
						setState((byte)4);
						break;
					}
					case 3:
					{
						cursor=0;
						dirty=true;
						setState((byte)6);
						break;
					}
					case 4:
					{
						if(musicOn)
						stopMusic();
						GameMidlet.instance.destroyApp(true);
						break;
					}
				}
				if(KeyState.consumeKey(10,true))
				{
					if(musicOn)
					startMusic();
					setState((byte)7);
				}
				break;
			}
			case 13:
			case 14:
			{
				if(KeyState.anyKeySet())
				{
					if(coins>HighScoreTable.scores[HighScoreTable.scores.length-1])
					{
						effects.score=coins;
						effects.insertScore();
						state=11;
					}
					else
					{
						dirty=true;
						setState((byte)6);
					}
				}
				break;
			}
			case 16:
			{
				if(isLeft(true))//left arrow
				{
				if(lastKey>0)
				lastKey--;
				}
				if(isRight(true))//right arrow
				{
					if(lastKey<lastTouchX)
					lastKey++;
				}
				if(isFire(true)||KeyState.consumeKey(9,true))
				{
					switch(subState)
					{
					case 0:
						if(SmsSender.sendSms(saveCodes[0][difficulty],"","SMS_CODE_PLACEHOLDER"))
						{
							startPhase(subState);
						}
						state=7;
						break;
					case 1:
						if(SmsSender.sendSms(saveCodes[1][difficulty],"","SMS_CODE_PLACEHOLDER"))
						{
							startPhase(subState);
						}
						state=7;
						break;
					case 2:
						if(SmsSender.sendSms(saveCodes[2][difficulty],"","SMS_CODE_PLACEHOLDER"))
						resetPlayerStats();
						else 
						{
							if(coins>HighScoreTable.scores[HighScoreTable.scores.length-1])
							{
								effects.score=coins;
								effects.insertScore();
								state=11;
							}
							else
							{
								dirty=true;
								setState((byte)6);
							}
						}
						break;
					case 3:
						if(SmsSender.sendSms(saveCodes[3][0],"","SMS_CODE_PLACEHOLDER"))
						{
							GameMidlet.soundOn=true;
							setState((byte)18);
						}
						else
						setState((byte)8);
						break;
					}
				}
				if(KeyState.consumeKey(10,true))
				{
					switch(subState)
					{
					case 0:
					case 1:
						state=7;
						break;
					case 2:
					{
						if(coins>HighScoreTable.scores[HighScoreTable.scores.length-1])
						{
							effects.score=coins;
							effects.insertScore();
							state=11;
						}
						else
						{
							dirty=true;
							setState((byte)6);
						}
					break;
					}
					case 3:
					{
						setState((byte)8);
					break;
					}
					}
					lastKey=0;
				}
				break;
			}
			case 17:
				{
				if(isLeft(true)||isRight(true))
				{
				subState=(byte)(subState==0?1:0);
				}
				if(isFire(true)||KeyState.consumeKey(9,true))
				{
					setState((byte)16);
					 difficulty=(byte)(difficulty==1?0:1);
				}
				break;
				}
			case 18:
			{
				if(KeyState.consumeKey(9,true))
				{
				paused=true;
				setState((byte)8);
				}
				if(KeyState.consumeKey(10,true))
				{
					setState((byte)8);
				}
				break;
			}
			}
	}
	void advanceBackground()
	{
		battleField.player.x=0;
		battleField.effects.removeAllElements();
		bgChanged=true;
		if(bgIndex<21)
		{
			bgIndex++;
		background=null;
		lightSprite=null;
		background=GraphicsUtil.loadImage("/bg"+(bgIndex/7+1)+".png");
		setState((byte)7);
		}
		else
		{
			GameMidlet.soundOn=true;
			setState((byte)13);
		}
		counters[0]=0;
	}
}
