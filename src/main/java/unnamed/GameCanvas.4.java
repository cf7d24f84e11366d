package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable {
	/** 应用状态 */
	static byte state;
	public static MidiPlayer audioManager;
	static final int[] flags;
	static final int charWidth;
	static final int buttonHeight;
	/** 选项 */
	int cursor;
	/** 当前金币 */
	int coins;
	int scrollX;
	int aimTarget;
	int cursorX;
	int cursorY;
	int hitX;
	int hitY;
	/** 当前玩家拥有炮弹数 */
	byte ammo;
	byte bgIndex;
	/** 计数器 */
	byte[] counters;
	/** 子状态 */
	byte subState;
	/** 标志 主要是在有处理流程的状态下使用 */
	boolean animating;
	boolean attacking;
	boolean hitFlash;
	boolean bonusVisible;
	boolean bgChanged;
	boolean musicOn;
	boolean bossAttack;
	boolean entering;
	boolean paused2;
	static String[] dialogLines;
	/** 当前行 */
	int dialogScroll;
	Image backgroundImage;
	Image logoImage;
	Image background;
	Image bulletImage;
	Image explosionImage;
	Image letterImage;
	Image buttonImage;
	Image blockImage;
	Image digitImage;
	Image[] backLayers;
	Image bossSprite;
	Image gameOverImage;
	Image[] animationFrames;
	Image helpImage;
	Image endImage;
	Image gameOverImage2;
	/** 箭头 */
	Image[] arrowImages;
	Image lightSprite;
	private static final String[] helpLines;
	private static final String[] aboutLines;
	private static final String[][] dialogTexts;
	ScrollingText dialog;
	PlayerView playerView;
	GameScene battleField;
	GameStage enemies;
	HighScoreTable effects;
	int backLayerX;
	int backLayerY;
	int cloudX;
	int lastKey;
	int lastTouchY;
	int listTextRight;
	int arrowY;
	private static String[] encodedStrings;
	private static long clockBase;
	private int cameraY;
	private static long checkValue = -531976851;

	void paint2(Graphics g) {
		g.setFont(KeyState.smallFont);
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);
		switch (state) {
			case 0:
				paintSplash(g);
				break;
			case 1:
				paintIntro(g);
				break;
			case 2:
				paintList(g, helpLines, 12);
				break;
			case 3:
				paintList(g, aboutLines, 12);
				break;
			case 4:
				paintSoundOption(g);
				break;
			case 5:
				dialog.paint(g, 5, 20, -1, 6262136);
				g.setColor(-1);
				g.setClip(0, 318 - buttonHeight, 240, buttonHeight);
				if (dialog.scrolling) {
					if (KeyState.isPaused()) {
						g.drawString("暂停", 238, 318, 40);
					} else {
						g.drawString("暂停", 2, 318, 36);
					}
				} else if (KeyState.isPaused()) {
					g.drawString("滚动", 238, 318, 40);
				} else {
					g.drawString("滚动", 2, 318, 36);
				}
				if (KeyState.isPaused()) {
					g.drawString("跳过", 2, 318, 36);
				} else {
					g.drawString("跳过", 238, 318, 40);
				}
				break;
			case 6:
				paintLoading(g);
				break;
			case 7:
			case 8:
			case 9:
				paintGame(g);
				if (battleField.specialActive && state == 7) {
					g.setClip(0, 0, 240, 320);
					if ((battleField.counters[0] % 2) == 0) {
						g.setColor(-1);
						g.fillRect(0, 0, 240, 320);
					}
				}
				break;
			case 10:
				paintGame(g);
				// 绘制弹出方框
				drawFrame(g, 0, 30, 8, 8, 30, 6);
				paintStoryText(g, 30, 48, 12);
				break;
			case 11:
				effects.drawScoreTable(g, letterImage, buttonImage);
				g.setColor(-1);
				g.setClip(0, 318 - buttonHeight, 240, buttonHeight);
				if (KeyState.isPaused()) {
					g.drawString("返回", 2, 318, 36);
				} else {
					g.drawString("确定", 2, 318, 36);
				}
				if (KeyState.isPaused()) {
					g.drawString("确定", 238, 318, 40);
				} else {
					g.drawString("返回", 238, 318, 40);
				}
				break;
			case 12:
				paintStartMenu(g);
				break;
			case 13:
				paintBackground(g);
				paintHud(g);
				paintPlayerIcon(g);
				paintAmmo(g);
				paintScore(g);
				paintWinImage(g);
				break;
			case 14:
				paintBackground(g);
				playerView.paint(g);
				enemies.paint(g);
				paintHud(g);
				paintPlayerIcon(g);
				paintAmmo(g);
				paintScore(g);
				paintEndImage(g);
				break;
			case 15:
				paintBackground(g);
				battleField.render(g);
				paintHud(g);
				paintPlayerIcon(g);
				paintAmmo(g);
				paintScore(g);
				break;
			case 16:
				paintList(g, dialogTexts[subState], 12);
				g.setClip(0, 318 - buttonHeight, 240, buttonHeight);
				if (KeyState.isPaused()) {
					g.drawString(" 确定", 238, 318, 40);
				} else {
					g.drawString(" 确定", 2, 318, 36);
				}
				break;
			case 17:
				paintGame(g);
				paintItemPanel(g);
				break;
			case 18:
				paintChallengeConfirm(g);
				break;
			default:
				break;
		}
	}

	void paintSplash(Graphics g) {
		g.setColor(-1);
		g.fillRect(0, 0, 240, 320);
		if (backgroundImage != null) {
			g.drawImage(backgroundImage, 120, 160, 3);
		}
	}

	void paintIntro(Graphics g) {
		paintBackground(g);
		if (!animating) {
			if (counters[0] < 7) {
				backLayerY = 321 - counters[0] * 43;
			} else {
				if (counters[0] < 13) {
					cloudX = -180;
				} else {
					if (counters[0] < 15) {
						cloudX = -70;
					} else {
						if (counters[0] < 17) {
							cloudX = 8;
						} else {
							if (counters[0] < 19) {
								cloudX = -4;
							} else {
								if (counters[0] < 21) {
									cloudX = 0;
								} else {
									if (counters[0] < 23) {
										backLayerX = 192;
									} else {
										if (counters[0] < 25) {
											backLayerX = 130;
										} else {
											if (counters[0] < 27) {
												backLayerX = 149;
											} else if (counters[0] < 29) {
												backLayerX = 120;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		drawClipped(g, backLayers[0], 0, backLayerY, 0, 0, 240, 257);
		drawClipped(g, backLayers[1], 160, cloudX, 0, 0, 90, 320);
		drawClipped(g, backLayers[2], backLayerX, 152, 0, 0, 101, 78);
		if (counters[0] > 28 || animating) {
			drawClipped(g, backLayers[3], 29, 197, 0, 0, 80, 32);
		}
		if (animating) {
			if (bossAttack) {
				if ((counters[0] / 3) == 0) {
					drawClipped(g, bossSprite, 49, 262, 0, 120, 78, 20);
				} else {
					drawClipped(g, bossSprite, 49, 262, 0, 140, 78, 20);
				}
			} else {
				drawClipped(g, bossSprite, 49, 262, 0, (cursor * 20), 78, 20);
			}
			drawClipped(g, gameOverImage, 30, 266, (counters[1] >> 1) * 12, 0, 12, 12);
			drawClipped(g, gameOverImage, 134, 266, (counters[1] >> 1) * 12, 0, 12, 12);
		}
	}

	void paintSoundOption(Graphics g) {
		g.setColor(-1);
		g.setClip(0, 0, 240, 320);
		if (musicOn) {
			g.drawString("音乐:开", (240 - charWidth * 4) >> 1, 160, 20);
			if (KeyState.isPaused()) {
				g.drawString("关闭", 238, 318, 40);
			} else {
				g.drawString("关闭", 2, 318, 36);
			}
		} else {
			g.drawString("音乐:关", (240 - charWidth * 4) >> 1, 160, 20);
			if (KeyState.isPaused()) {
				g.drawString("打开", 238, 318, 40);
			} else {
				g.drawString("打开", 2, 318, 36);
			}
		}
		if (KeyState.isPaused()) {
			g.drawString("返回", 2, 318, 36);
		} else {
			g.drawString("返回", 238, 318, 40);
		}
	}

	void paintLoading(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);
		drawClipped(g, helpImage, 101, 140, 38 * counters[0], 0, 38, 40);
		g.setClip(0, 0, 240, 320);
		GraphicsUtil.drawOutlinedString(g, "载入中...", (240 - (charWidth << 2)) >> 1, 240, -1, 6262136);
	}

	void paintChallengeConfirm(Graphics g) {
		g.setColor(-1);
		g.setClip(0, 0, 240, 320);
		g.drawString("是否挑战地狱模式", (240 - 9 * charWidth) >> 1, 160, 20);
		if (KeyState.isPaused()) {
			g.drawString("否", 2, 318, 36);
			g.drawString("是", 238, 318, 40);
		} else {
			g.drawString("是", 2, 318, 36);
			g.drawString("否", 238, 318, 40);
		}
	}

	void paintStartMenu(Graphics g) {
		drawClipped(g, animationFrames[0], 73, 88, 0, 0, 94, 144);
		drawClipped(g, animationFrames[1], 81, flags[cursor], 0, 24 * cursor, 78, 20);
	}

	void paintGame(Graphics g) {
		// 校验不通过时不绘制
		if (checkValue != hashString(encodedStrings[3]) - clockBase) {
			return;
		}
		paintBackground(g);
		paintHud(g);
		paintPlayerIcon(g);
		paintAmmo(g);
		paintScore(g);
		enemies.paint(g);
		playerView.paint(g);
		if (attacking || entering) {
			if (counters[2] < 30 || counters[2] % 2 == 1) {
				GraphicsUtil.drawTransformedRegion(g, logoImage, aimTarget * 16, 0, 16, 16, 0, cursorX, cursorY);
			}
		}
		battleField.render(g);
		if (hitFlash) {
			if (hitX + 8 == 162) {
				g.setClip(hitX + counters[2], hitY + counters[2], 16 - (counters[2] << 1), 16 - (counters[2] << 1));
			} else {
				g.setClip(hitX, hitY, 16, 16);
			}
			g.drawImage(logoImage, hitX - aimTarget * 16, hitY, 0);
		}
		if (bgChanged) {
			paintLevelBanner(g);
		}
		if (KeyState.isMuted()) {
			g.setClip(238 - (charWidth << 1), 298 - buttonHeight, charWidth << 1, buttonHeight);
			GraphicsUtil.drawOutlinedString(g, "道具", 238 - (charWidth << 1), 298 - buttonHeight, -1, 6262136);
		} else {
			g.setClip(2, 298 - buttonHeight, charWidth << 1, buttonHeight);
			GraphicsUtil.drawOutlinedString(g, "道具", 2, 298 - buttonHeight, -1, 6262136);
		}
	}

	void paintBackground(Graphics g) {
		g.drawImage(background, 0, 0, 0);
		if (bgIndex < 8 && state != 1) {
			GraphicsUtil.drawTransformedRegion(g, lightSprite, 0, 0, 120, 144, 0, 0, 153);
			GraphicsUtil.drawTransformedRegion(g, lightSprite, 0, 0, 120, 144, 2, 120, 153);
		}
	}

	void paintItemPanel(Graphics g) {
		drawFrame(g, 176, 0, 8, 8, 8, 3);
		drawFrame(g, 176, 24, 8, 8, 8, 3);
		g.setClip(176, 0, 64, 48);
		if (subState == 0) {
			GraphicsUtil.drawOutlinedString(g, "散射飞镖", 208 - (charWidth << 1), 24 - buttonHeight >> 1, 0xFF0000, 6262136);
			GraphicsUtil.drawOutlinedString(g, "轰天雷", 208 - (charWidth * 3 >> 1), 36 - (buttonHeight >> 1), -1, 6262136);
		} else {
			GraphicsUtil.drawOutlinedString(g, "散射飞镖", 208 - (charWidth << 1), 24 - buttonHeight >> 1, -1, 6262136);
			GraphicsUtil.drawOutlinedString(g, "轰天雷", 208 - (charWidth * 3 >> 1), 36 - (buttonHeight >> 1), 0xFF0000, 6262136);
		}
	}

	private void drawFrame(Graphics g, int x, int y, int cellW, int cellH, int cols,
			int rows) {
		GraphicsUtil.drawTransformedRegion(g, bulletImage, 0, 0, cellW, cellH, 0, x, y);
		for (int col = 0; col < cols; col++) {
			GraphicsUtil.drawTransformedRegion(g, bulletImage, cellW << 1, 0, cellW, cellH, 0, x + ((col + 1) * cellW), y);
			GraphicsUtil.drawTransformedRegion(g, bulletImage, cellW << 1, 0, cellW, cellH, 1, x + ((col + 1) * cellW), y + ((rows - 1) * cellH));
		}
		for (int row = 0; row < rows - 2; row++) {
			GraphicsUtil.drawTransformedRegion(g, bulletImage, cellW << 1, 0, cellW, cellH, 6, x, y + ((row + 1) * cellH));
			GraphicsUtil.drawTransformedRegion(g, bulletImage, cellW << 1, 0, cellW, cellH, 5, x + ((cols - 1) * cellW), y + ((row + 1) * cellH));
		}
		for (int col = 0; col < cols - 2; col++) {
			for (int row = 0; row < rows - 2; row++) {
				GraphicsUtil.drawTransformedRegion(g, bulletImage, cellW, 0, cellW, cellH, 0, x + ((col + 1) * cellW), ((row + 1) * cellH) + y);
			}
		}
		GraphicsUtil.drawTransformedRegion(g, bulletImage, 0, 0, cellW, cellH, 1, x, y + ((rows - 1) * cellH));
		GraphicsUtil.drawTransformedRegion(g, bulletImage, 0, 0, cellW, cellH, 2, x + ((cols - 1) * cellW), y);
		GraphicsUtil.drawTransformedRegion(g, bulletImage, 0, 0, cellW, cellH, 3, x + ((cols - 1) * cellW), y + ((rows - 1) * cellH));
	}

	public static void drawClipped(Graphics g, Image image, int x, int y,
			int srcX, int srcY, int w, int h) {
		g.setClip(x, y, w, h);
		g.drawImage(image, x - srcX, y - srcY, Graphics.TOP | Graphics.LEFT);
	}

	void drawNumber(Graphics g, int value, int x, int y) {
		if (value < 10) {
			drawClipped(g, buttonImage, x, y, value * 9, 0, 9, 11);
		} else if (value < 100) {
			drawClipped(g, buttonImage, x + 9, y, value % 10 * 9, 0, 9, 11);
			drawClipped(g, buttonImage, x, y, value / 10 * 9, 0, 9, 11);
		} else if (value < 1000) {
			drawClipped(g, buttonImage, x + 18, y, value % 10 * 9, 0,
					9, 11);
			drawClipped(g, buttonImage, x + 9, y, value / 10 % 10 * 9,
					0, 9, 11);
			drawClipped(g, buttonImage, x, y, value / 100 * 9, 0, 9, 11);
		} else if (value < 10000) {
			drawClipped(g, buttonImage, x + 27, y, value % 10 * 9, 0,
					9, 11);
			drawClipped(g, buttonImage, x + 18, y, value / 10 % 10
					* 9, 0, 9, 11);
			drawClipped(g, buttonImage, x + 9, y, value / 100 % 10 * 9,
					0, 9, 11);
			drawClipped(g, buttonImage, x, y, value / 1000 * 9, 0, 9, 11);
		} else if (value < 100000) {
			drawClipped(g, buttonImage, x + 36, y, value % 10 * 9, 0,
					9, 11);
			drawClipped(g, buttonImage, x + 27, y, value / 10 % 10
					* 9, 0, 9, 11);
			drawClipped(g, buttonImage, x + 18, y, value / 100 % 10
					* 9, 0, 9, 11);
			drawClipped(g, buttonImage, x + 9, y, value / 1000 % 10
					* 9, 0, 9, 11);
			drawClipped(g, buttonImage, x, y, value / 10000 * 9, 0, 9, 11);
		} else if (value < 1000000) {
			drawClipped(g, buttonImage, x + 45, y, value % 10 * 9, 0,
					9, 11);
			drawClipped(g, buttonImage, x + 36, y, value / 10 % 10
					* 9, 0, 9, 11);
			drawClipped(g, buttonImage, x + 27, y, value / 100 % 10
					* 9, 0, 9, 11);
			drawClipped(g, buttonImage, x + 18, y, value / 1000 % 10
					* 9, 0, 9, 11);
			drawClipped(g, buttonImage, x + 9, y, value / 10000 % 10
					* 9, 0, 9, 11);
			drawClipped(g, buttonImage, x, y, value / 100000 * 9, 0, 9, 11);
		}
	}

	void paintPlayerIcon(Graphics g) {
		GraphicsUtil.drawTransformedRegion(g, logoImage, scrollX * 16, 0, 16, 16, 0, 18, 303);
	}

	void paintAmmo(Graphics g) {
		if (scrollX == 0) {
			g.setClip(48, 305, 15, 9);
			g.drawImage(digitImage, 48, 305, 0);
		} else {
			drawNumber(g, ammo, 48, 305);
		}
	}

	void paintHud(Graphics g) {
		g.setClip(0, 0, 166, 32);
		g.drawImage(explosionImage, 0, 0, 0);
		if (battleField.player.health < 5) {
			for (int slot = 0; slot < 5 - battleField.player.health; slot++) {
				g.setClip(136 - slot * 26, 4, 26, 5);
				g.drawImage(blockImage, 136 - slot * 26, 4, 0);
			}
		}
		if (battleField.player.health == 1) {
			// 最后一格闪烁
			counters[3] = (byte) (counters[3] == 0 ? 1 : 0);
			if (counters[3] == 0) {
				g.setColor(-1);
				g.setClip(32, 4, 26, 5);
				g.fillRect(32, 4, 26, 5);
			}
		}
		drawNumber(g, battleField.player.score, 36, 16);
		if (bonusVisible) {
			GraphicsUtil.drawTransformedRegion(g, logoImage, 96, 0, 16, 16, 0, 220, 4);
		}
	}

	void paintScore(Graphics g) {
		drawNumber(g, coins, 172, 305);
	}

	void paintStoryText(Graphics g, int top, int height, int columns) {
		g.setClip(0, top, 240, height);
		if (dialogScroll < dialogLines.length) {
			if (GameStage.lineStyles[dialogScroll].equals("0")) {
				GraphicsUtil.drawOutlinedString(g, dialogLines[dialogScroll], 240 - columns * charWidth >> 1, top + (height - (buttonHeight << 1)) / 3, -1, 6262136);
			} else if (GameStage.lineStyles[dialogScroll].equals("1")) {
				GraphicsUtil.drawOutlinedString(g, dialogLines[dialogScroll], 240 - columns * charWidth >> 1, top + (height - (buttonHeight << 1)) / 3, 9546, 8700910);
			} else if (GameStage.lineStyles[dialogScroll].equals("2")) {
				GraphicsUtil.drawOutlinedString(g, dialogLines[dialogScroll], 240 - columns * charWidth >> 1, top + (height - (buttonHeight << 1)) / 3, 14075590, 6507140);
			}
		}
		if (dialogScroll < dialogLines.length - 1) {
			if (GameStage.lineStyles[dialogScroll].equals("0")) {
				GraphicsUtil.drawOutlinedString(g, dialogLines[dialogScroll + 1], 240 - columns * charWidth >> 1, top + (height - (buttonHeight << 1) << 1) / 3 + buttonHeight, -1, 6262136);
			} else if (GameStage.lineStyles[dialogScroll].equals("1")) {
				GraphicsUtil.drawOutlinedString(g, dialogLines[dialogScroll + 1], 240 - columns * charWidth >> 1, top + (height - (buttonHeight << 1) << 1) / 3 + buttonHeight, 9546, 8700910);
			} else if (GameStage.lineStyles[dialogScroll].equals("2")) {
				GraphicsUtil.drawOutlinedString(g, dialogLines[dialogScroll + 1], 240 - columns * charWidth >> 1, top + (height - (buttonHeight << 1) << 1) / 3 + buttonHeight, 14075590,
						6507140);
			}
		}
	}

	void paintList(Graphics g, String[] lines, int columns) {
		int left = 240 - columns * charWidth >> 1;
		int top = 320 - 13 * buttonHeight >> 1;
		lastTouchY = left + 3;
		listTextRight = left + 5 + 9;
		g.setClip(left, top, (columns + 1) * charWidth, 13 * buttonHeight);
		// 每页 13 行
		for (int row = 0; row < 13; row++) {
			if (row + 13 * lastKey < lines.length) {
				GraphicsUtil.drawOutlinedString(g, lines[row + 13 * lastKey], left, top + row * buttonHeight, -1, 6262136);
			}
		}
		if (lastKey < lines.length / 13) {
			g.setClip(left + 9 + 5, arrowY, 9, 6);
			g.drawImage(arrowImages[1], left + 9 + 5, arrowY, 0);
		}
		if (lastKey > 0) {
			g.setClip(left + 3, arrowY, 9, 6);
			g.drawImage(arrowImages[0], left + 3, arrowY, 0);
		}
		if (KeyState.isPaused()) {
			g.setClip(2, 318 - buttonHeight, 2 * charWidth, buttonHeight);
			g.drawString("返回", 2, 318, 36);
		} else {
			g.setClip(238 - 2 * charWidth, 318 - buttonHeight, 2 * charWidth, buttonHeight);
			g.drawString("返回", 238, 318, 40);
		}
	}

	void paintLevelBanner(Graphics g) {
		g.setFont(KeyState.largeFont);
		g.setColor(-1);
		g.setClip(0, 0, 240, 320);
		g.drawString("LEVEL  " + bgIndex,
				240 - KeyState.largeFont.stringWidth("LEVEL  " + bgIndex) >> 1,
				320 - KeyState.largeFont.getHeight() >> 1, 0);
	}

	void paintEndImage(Graphics g) {
		g.setClip(0, 0, 240, 320);
		g.drawImage(endImage, 120, 160, 3);
	}

	void paintWinImage(Graphics g) {
		g.setClip(0, 0, 240, 320);
		g.drawImage(gameOverImage2, 120, 160, 3);
	}
}
