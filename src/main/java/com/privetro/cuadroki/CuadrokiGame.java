/*
 * Runs a sliding-colour puzzle on libGDX. create builds every scene2d panel once and gives each
 * button a listener object built with this game, then render, once a frame, handles pending
 * world-score work, advances any shuffle and draws the board square under the stage with a
 * ShapeRenderer. The board is the cells list of DragPoint, whose x and y are cell coordinates kept
 * in [0, sideLength) by wrap. gameState decides, through applyGameState and updateInputProcessor,
 * which panels leave the stage, whether the platform shows its ad banner and whether touches reach
 * the board. Local tables persist as tab-separated text in Preferences under one key per board,
 * and world tables arrive through the static platform handler.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.List.ListStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The game: a square board of coloured cells whose rows and columns slide, wrapping around the
 * edge. Start shuffles it; putting it back stops the clock. Each board keeps a local top ten in
 * Preferences, and a world top twenty through the platform's leaderboards.
 */
public class CuadrokiGame implements ApplicationListener {
	// Boards: classic 3 to 8 cells a side at 0 to 5, pattern 3 to 8 at 6 to 11.
	public static final int boardTypeCount = 12;
	/**
	 * Pattern boards start at patternBaseIndex + 1, that is 6, so an index above 5 marks a pattern
	 * board and index % 6 + 3 gives its side.
	 */
	static final int patternBaseIndex = 5;
	/**
	 * Indexed by solvedColor; classic rows use 0 to sideLength - 1, so these eight colours cover
	 * the 8 x 8 board.
	 */
	static final Color[] colors = {Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
		Color.PURPLE, Color.WHITE};
	/**
	 * Indexed by dialog type; showDialog uses an entry only when it is handed empty text, and the
	 * empty entries are types whose callers pass their own text, as submitScore does for type 4.
	 */
	static final String[] dialogTexts = {"", "Shuffle the board?", "Send this time\nto the world table?", "",
		"", "Quit the game?"};

	// 1: the world table of that board is stale, 0: fresh.
	public static int[] leaderboardStates = new int[boardTypeCount];
	/**
	 * One list per board type, indexed as in boardTypeCount's comment; create reads the local
	 * lists from Preferences and starts the world lists empty.
	 */
	public static ArrayList<ScoreEntry>[] localLeaderboards;
	public static ArrayList<ScoreEntry>[] worldLeaderboards;
	/**
	 * A local row rank waiting to go to the world table, or -1; render resends it after each world
	 * load.
	 */
	public static int pendingRank = -1;
	/**
	 * The row refreshLeaderboard selects when no row matches pendingSelectName; -1 selects none.
	 */
	public static int selectedRank = -1;
	/**
	 * Volatile because it is set off the render thread and read and cleared in render.
	 */
	public static volatile boolean scorePending;
	public static volatile boolean hasNetwork = true;
	public static boolean use24HourClock;
	static ButtonStyle soundStyle;
	/**
	 * Must be set before create runs: resetBoard, called at the end of create, reaches it through
	 * applyGameState.
	 */
	static ActionHandler platform;

	Stage stage;
	Skin atlasSkin;
	ShapeRenderer shapes;
	Preferences preferences;
	InputMultiplexer inputs = new InputMultiplexer();
	BoardInputProcessor boardInput = new BoardInputProcessor(this);
	ResetFlagsTask resetFlagsTask;
	TextButtonStyle buttonStyle, localTabStyle, worldTabStyle, neutralTabStyle;
	Drawable localBackground, worldBackground;
	Table hudTable, timerTable, modeSelectTable, pauseMenuTable, helpPanel, solvedPanel, newRecordPanel,
		leaderboardPanel, leaderboardButtons, dialogTable, confirmPanel;
	Label timerLabel, statusLabel, leaderboardHeaderLabel, confirmLabel, dialogLabel, solvedLabel, modeLabel;
	Image coffeeImage;
	TextButton btnCancelTiming, btnClassic, btnPatternMode, btnLocalTab, btnWorldTab, btnEditName, btnSend,
		btnRefresh;
	TextButton[] sizeButtons = new TextButton[6];
	List<String> boardList;
	ScrollPane boardScroll;
	/**
	 * The scroll fraction refreshLeaderboard restores; -1 leaves the scroll where it is.
	 */
	float scrollTarget = -1;

	/**
	 * soundIndex picks the click sound; any value above soundCount means mute, which create turns
	 * into volumeLevel 0.
	 */
	final int soundCount = 3;
	Sound[] clickSounds = new Sound[soundCount];
	int soundIndex;
	float masterVolume = 1, volumeLevel = 1;

	// 0 idle, 1 timed play, 2 paused, 3 solved.
	int gameState;
	/**
	 * The question the dialog's Yes button answers: 1 shuffle, 2 send a time, 4 send under another
	 * name, 5 quit.
	 */
	int dialogType;
	/**
	 * dimmed is set while a dialog covers play, and updateInputProcessor then keeps touches off
	 * the board.
	 */
	boolean paused, dimmed, timing, online, patternMode, isWorld;
	// True while the board is untouched since it was reset.
	boolean boardUntouched = true;
	/**
	 * boardIndex is the table being shown and playedBoard the board in play, both 0 to 11;
	 * shuffleSteps counts the random shifts still to run.
	 */
	int boardIndex, playedBoard, sideLength = 4, shuffleSteps;
	/**
	 * startTime is the wall-clock millisecond of the latest start or resume, elapsedBase the play
	 * time before it, so finalTime is their sum at the solve.
	 */
	long startTime, elapsedBase, finalTime;
	/**
	 * Replaced on every timed start, because shutdownNow leaves an executor unable to take new
	 * tasks.
	 */
	ScheduledExecutorService tickExecutor = Executors.newSingleThreadScheduledExecutor();
	/**
	 * A name whose row the next refreshLeaderboard selects, after which it is cleared.
	 */
	String playerName = "", pendingSelectName;
	/**
	 * Degrees, grown only while gameState is 3.
	 */
	float spinAngle;
	RenameListener renameListener = new RenameListener(this);
	ScoreNameListener scoreNameListener = new ScoreNameListener(this);
	ScoreSubmitListener nameInputListener = new ScoreSubmitListener(this);
	Random random = new Random();

	// Board geometry in screen pixels, read by BoardInputProcessor.
	ArrayList<DragPoint> cells = new ArrayList<DragPoint>();
	Vector3 touchStart = new Vector3();
	/**
	 * letterboxOffset and topMargin lift the board's bottom edge; viewSize is the side of the
	 * board square in pixels.
	 */
	int topMargin, letterboxOffset, viewSize, viewportWidth, viewportHeight;
	float screenWidth, viewAspect, aspectRatio = 1;
	float grabX, grabY;
	boolean axisLocked, verticalDrag, dragOnBoard;

	public static ActionHandler getPlatform() {
		return platform;
	}

	public static void setPlatform(ActionHandler handler) {
		platform = handler;
	}

	@Override
	public void create() {
		preferences = Gdx.app.getPreferences("cuadroki");
		// Every world table starts empty and marked stale, so the first visit to each one asks the
		// platform for it.
		localLeaderboards = new ArrayList[boardTypeCount];
		worldLeaderboards = new ArrayList[boardTypeCount];
		for (int i = 0; i < boardTypeCount; i++) {
			localLeaderboards[i] = readTable(preferences.getString("board" + i, ""));
			worldLeaderboards[i] = new ArrayList<ScoreEntry>();
			leaderboardStates[i] = 1;
		}
		pendingRank = selectedRank = -1;
		playerName = preferences.getString("playerName", "");
		// Defaults to soundCount, the loudest setting that is not mute.
		soundIndex = preferences.getInteger("soundIndex", soundCount);
		volumeLevel = soundIndex > soundCount ? 0 : 1;
		masterVolume = preferences.getFloat("masterVolume", 1);
		patternMode = preferences.getBoolean("patternMode", false);
		sideLength = preferences.getInteger("sideLength", 4);
		for (int i = 0; i < soundCount; i++) clickSounds[i] = Gdx.audio.newSound(Gdx.files.internal("click" + i + ".wav"));

		atlasSkin = new Skin(new TextureAtlas(Gdx.files.internal("cuadroki.atlas")));
		shapes = new ShapeRenderer();
		stage = new Stage(new ScreenViewport());
		BitmapFont font = new BitmapFont();
		// Scales text with the short screen side: on a 480-pixel side the scale is 480 / 320 =
		// 1.5.
		font.getData().setScale(Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()) / 320f);
		LabelStyle labelStyle = new LabelStyle(font, Color.WHITE);
		buttonStyle = new TextButtonStyle(atlasSkin.getDrawable("button"), atlasSkin.getDrawable("button-down"), null, font);
		buttonStyle.disabled = atlasSkin.getDrawable("button-off");
		localTabStyle = new TextButtonStyle(atlasSkin.getDrawable("tab-local"), null, null, font);
		worldTabStyle = new TextButtonStyle(atlasSkin.getDrawable("tab-world"), null, null, font);
		neutralTabStyle = new TextButtonStyle(atlasSkin.getDrawable("tab-neutral"), null, null, font);
		localBackground = atlasSkin.getDrawable("background_local");
		worldBackground = atlasSkin.getDrawable("background_world");
		soundStyle = new ButtonStyle();
		soundStyle.up = atlasSkin.getDrawable(soundIndex > soundCount ? "sound-mute" : "sound-" + soundIndex);

		hudTable = panel(null).top();
		hudTable.add(button("Start", new StartListener(this)), button("Mode", new PauseListener(this)),
			button("Menu", new ResumeListener(this)));

		timerTable = panel(null).top().padTop(60 * font.getScaleY());
		timerLabel = new Label("", labelStyle);
		timerTable.add(timerLabel, button("Pause", new PauseListener2(this)));

		coffeeImage = new Image(atlasSkin.getDrawable("coffee"));
		btnCancelTiming = button("Stop timing", new MainMenuListener(this));

		modeSelectTable = panel(atlasSkin.getDrawable("panel"));
		modeLabel = new Label("", labelStyle);
		modeSelectTable.add(modeLabel).colspan(2).row();
		btnClassic = button("Classic", new ToggleOffListener(this));
		btnPatternMode = button("Pattern", new ToggleOnListener(this));
		// The button for the mode already in use is disabled, so a tap can only switch mode.
		btnClassic.setDisabled(!patternMode);
		btnPatternMode.setDisabled(patternMode);
		modeSelectTable.add(btnClassic, btnPatternMode);
		EventListener[] screenListeners = {new ScreenThreeListener(this), new ScreenFourListener(this),
			new ScreenFiveListener(this), new ScreenSixListener(this), new ScreenSevenListener(this),
			new ScreenEightListener(this)};
		// Six size buttons in rows of two; button i starts a board of side i + 3.
		for (int i = 0; i < 6; i++) {
			if (i % 2 == 0) modeSelectTable.row();
			modeSelectTable.add(sizeButtons[i] = button("", screenListeners[i]));
		}
		// Needs localLeaderboards, read above, to print each board's best time.
		layoutModeSelect();

		pauseMenuTable = panel(atlasSkin.getDrawable("panel"));
		pauseMenuTable.add(button("Continue", new QuitToMenuListener(this))).colspan(3).row();
		pauseMenuTable.add(new Label("New board:", labelStyle)).colspan(3).row();
		pauseMenuTable.add(button("3", new NameEntryListener(this)), button("4", new MenuButtonListener(this)),
			button("5", new MenuAction5Listener(this))).row();
		pauseMenuTable.add(button("6", new MenuAction6Listener(this)), button("7", new MenuAction7Listener(this)),
			button("8", new MenuAction8Listener(this))).row();
		pauseMenuTable.add(button("Restart", new MenuAction0Listener(this))).colspan(3).row();
		pauseMenuTable.add(button("Records", new LevelSelectListener(this))).colspan(3).row();
		pauseMenuTable.add(button("Help", new RetryListener(this))).colspan(3).row();
		Button soundButton = new Button(soundStyle);
		soundButton.addListener(new SoundToggleListener(this));
		pauseMenuTable.add(soundButton).colspan(3).row();
		Slider slider = new Slider(0, 1, 0.05f, false, new SliderStyle(atlasSkin.getDrawable("slider"), atlasSkin.getDrawable("knob")));
		slider.setValue(masterVolume);
		slider.addListener(new SliderReleaseListener(this, slider));
		pauseMenuTable.add(slider).colspan(3).row();
		pauseMenuTable.add(button("Exit", new ExitListener(this))).colspan(3);

		helpPanel = panel(atlasSkin.getDrawable("panel"));
		Label help = new Label("Slide a row sideways or a column\nup or down: its cells wrap around.\n"
			+ "Start shuffles the board;\nput it back against the clock.", labelStyle);
		helpPanel.add(help).row();
		helpPanel.add(button("OK", new ClearRecordsListener(this)));

		solvedPanel = panel(null).bottom();
		solvedLabel = new Label("", labelStyle);
		solvedPanel.add(solvedLabel).row();
		solvedPanel.add(button("OK", new AbortGameListener(this)));

		newRecordPanel = panel(null).bottom();
		newRecordPanel.add(new Label("New record!", labelStyle));

		dialogTable = panel(atlasSkin.getDrawable("panel"));
		dialogLabel = new Label("", labelStyle);
		dialogTable.add(dialogLabel).colspan(2).row();
		dialogTable.add(button("Yes", new DialogChoiceListener(this)), button("No", new DialogDismissListener(this)));

		confirmPanel = panel(atlasSkin.getDrawable("panel"));
		confirmLabel = new Label("", labelStyle);
		confirmPanel.add(confirmLabel).row();
		confirmPanel.add(button("OK", new ScrollRestoreListener(this)));

		leaderboardPanel = panel(localBackground).top();
		LabelStyle headerStyle = new LabelStyle(labelStyle);
		headerStyle.background = localBackground;
		leaderboardHeaderLabel = new Label("", headerStyle);
		leaderboardPanel.add(button("<", new PreviousLevelListener(this)), leaderboardHeaderLabel,
			button(">", new NextLevelListener(this))).row();
		btnLocalTab = new TextButton("Local", localTabStyle);
		btnLocalTab.addListener(new LocalThemeListener(this));
		btnWorldTab = new TextButton("World", neutralTabStyle);
		btnWorldTab.addListener(new WorldThemeListener(this));
		leaderboardPanel.add(btnLocalTab, new Label("", labelStyle), btnWorldTab).row();
		statusLabel = new Label("", labelStyle);
		leaderboardPanel.add(statusLabel).colspan(3).row();
		boardList = new List<String>(new ListStyle(font, Color.WHITE, Color.LIGHT_GRAY, atlasSkin.getDrawable("selection")));
		boardList.addListener(new LevelCountListener(this));
		boardScroll = new ScrollPane(boardList, new ScrollPaneStyle());
		leaderboardPanel.add(boardScroll).colspan(3).height(Gdx.graphics.getHeight() / 4f).row();
		leaderboardButtons = new Table();
		btnEditName = button("Edit name", new EditNameListener(this));
		btnSend = button("Send", new OnlineCheckListener(this));
		btnRefresh = button("Refresh", new ClearNameListener(this));
		leaderboardButtons.add(btnEditName, btnSend, btnRefresh);
		leaderboardPanel.add(leaderboardButtons).colspan(3).row();
		leaderboardPanel.add(button("Back", new ReturnToMenuListener(this))).colspan(3);

		// Back opens the quit dialog; returning true only for Back marks just that key handled.
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Keys.BACK) showDialog(5, "");
				return keycode == Keys.BACK;
			}
		});
		// Without catching it, the system's back action would not reach the stage listener.
		Gdx.input.setCatchKey(Keys.BACK, true);
		Gdx.input.setInputProcessor(inputs);
		// libGDX Timer takes seconds, so this runs first after 300 seconds and then every 300.
		Timer.schedule(resetFlagsTask = new ResetFlagsTask(this), 300, 300);
		// Runs last, since it removes and adds panels built above and calls the platform.
		resetBoard(sideLength);
	}

	Table panel(Drawable background) {
		Table panel = new Table();
		panel.setFillParent(true);
		panel.setBackground(background);
		// Every cell added later inherits this padding and fills its column's width.
		panel.defaults().pad(4).fillX();
		return panel;
	}

	TextButton button(String text, EventListener listener) {
		TextButton button = new TextButton(text, buttonStyle);
		button.addListener(listener);
		return button;
	}

	@Override
	public void resize(int width, int height) {
		viewportWidth = width;
		viewportHeight = height;
		// A 480 x 800 view gives viewSize 480 and letterboxOffset (800 - 480) / 2 = 160.
		viewSize = Math.min(width, height);
		screenWidth = viewSize;
		viewAspect = (float) height / width;
		// The board square is centred, so the touch test and the y flip in BoardInputProcessor agree.
		letterboxOffset = (viewportHeight - viewSize) / 2;
		stage.getViewport().update(width, height, true);
		coffeeImage.setPosition((width - coffeeImage.getWidth()) / 2, height / 2f);
		btnCancelTiming.pack();
		btnCancelTiming.setPosition((width - btnCancelTiming.getWidth()) / 2, height / 2f - btnCancelTiming.getHeight() - 8);
	}

	@Override
	public void render() {
		// The flag is cleared before acting, so one callback causes one refresh; a pending rank is
		// resent under its own row name, and only while the world tab is on screen.
		if (scorePending) {
			scorePending = false;
			if (isWorld && leaderboardPanel.getStage() != null) {
				refreshLeaderboard();
				if (pendingRank >= 0) submitScore(pendingRank, "");
			}
		}
		// One shift per frame, so a shuffle takes as many frames as its step count.
		if (shuffleSteps > 0) shuffleStep();
		wrapCells();
		// Turns the solved board 90 degrees a second, and snaps it back to 0 in any other state.
		if (gameState == 3) spinAngle += 90 * Gdx.graphics.getDeltaTime();
		else spinAngle = 0;

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The board square is centred horizontally by left and vertically by letterboxOffset, and
		// cellSize splits it into sideLength cells.
		float cellSize = (float) viewSize / sideLength;
		float left = (viewportWidth - viewSize) / 2f, bottom = letterboxOffset + topMargin;
		shapes.setProjectionMatrix(stage.getCamera().combined);
		shapes.identity();
		// Moves the origin to the board's centre, rotates, then moves back, so the spin turns the
		// board about its middle.
		shapes.translate(left + viewSize / 2f, bottom + viewSize / 2f, 0);
		shapes.rotate(0, 0, 1, spinAngle);
		shapes.translate(-viewSize / 2f, -viewSize / 2f, 0);
		shapes.begin(ShapeRenderer.ShapeType.Filled);
		for (DragPoint cell : cells) {
			shapes.setColor(colors[cell.color_idx]);
			// A cell dragged over the edge shows its overhanging part on the other side.
			float x = wrap(cell.x + cell.xdrag), y = wrap(cell.y + cell.ydrag);
			// The main rectangle is clipped at the right and top edges: on a 4-cell board a cell
			// at x 3.25 draws 0.75 cells wide here, and the line below adds the 0.25 that wraps to
			// the left edge.
			shapes.rect(x * cellSize, y * cellSize, Math.min(1, sideLength - x) * cellSize, Math.min(1, sideLength - y) * cellSize);
			if (x > sideLength - 1) shapes.rect(0, y * cellSize, (x - sideLength + 1) * cellSize, cellSize);
			if (y > sideLength - 1) shapes.rect(x * cellSize, 0, cellSize, (y - sideLength + 1) * cellSize);
		}
		shapes.end();
		stage.act();
		stage.draw();
	}

	float wrap(float position) {
		// Java's % keeps the sign of the dividend, hence the second add and modulo: on 4 cells, -1
		// gives (-1 + 4) % 4 = 3 and 9 gives (1 + 4) % 4 = 1.
		return (position % sideLength + sideLength) % sideLength;
	}

	void wrapCells() {
		for (DragPoint cell : cells) {
			cell.x = wrap(cell.x);
			cell.y = wrap(cell.y);
		}
	}

	// Classic boards have one colour a row; pattern boards have rings from the edge inwards.
	int solvedColor(int x, int y) {
		// On a 5 x 5 pattern board, cell (1, 2) gives min(1, 2, 3, 2) = 1 and the centre (2, 2)
		// gives ring 2.
		return patternMode ? Math.min(Math.min(x, y), Math.min(sideLength - 1 - x, sideLength - 1 - y)) : y;
	}

	boolean solved() {
		for (DragPoint cell : cells) {
			// The int casts rely on whole positions, which checkSolved ensures by calling
			// wrapCells before this.
			if (cell.color_idx != solvedColor((int) cell.x, (int) cell.y)) return false;
		}
		return true;
	}

	void resetBoard(int size) {
		// A size of 0 or less keeps the current side.
		if (size > 0) sideLength = size;
		// A 6 x 6 pattern board gives 6 - 3 + 6 = 9, a classic 8 x 8 gives 5.
		playedBoard = sideLength - 3 + (patternMode ? patternBaseIndex + 1 : 0);
		cells.clear();
		for (int x = 0; x < sideLength; x++) {
			// Cells start in solved order with no drag offset, so the board is solved after a
			// reset.
			for (int y = 0; y < sideLength; y++) cells.add(new DragPoint(solvedColor(x, y), x, y, 0, 0));
		}
		// Stops any running clock; the next timed start creates a fresh executor.
		tickExecutor.shutdownNow();
		gameState = 0;
		shuffleSteps = 0;
		timing = paused = dimmed = false;
		boardUntouched = true;
		modeSelectTable.remove();
		pauseMenuTable.remove();
		stage.addActor(hudTable);
		applyGameState();
	}

	void startShuffle() {
		tickExecutor.shutdownNow();
		timing = paused = false;
		gameState = 0;
		// Three shifts per cell: 48 for a 4 x 4 board.
		shuffleSteps = sideLength * sideLength * 3;
		applyGameState();
	}

	// One random row or column shift a frame; timed play starts after the last one.
	void shuffleStep() {
		// A shift of 1 to sideLength - 1 always moves the line: on 4 cells it is 1, 2 or 3.
		int line = random.nextInt(sideLength), shift = 1 + random.nextInt(sideLength - 1);
		boolean column = random.nextBoolean();
		for (DragPoint cell : cells) {
			// Comparing float positions with the int line works because board input is off while
			// shuffleSteps is above 0, so positions stay whole during a shuffle.
			if (column && cell.x == line) cell.y += shift;
			else if (!column && cell.y == line) cell.x += shift;
		}
		wrapCells();
		if (--shuffleSteps > 0) return;
		// If the last shift happens to land on the solved board, sideLength more shifts run
		// instead of starting the clock.
		if (solved()) {
			shuffleSteps = sideLength;
			return;
		}
		gameState = 1;
		timing = true;
		boardUntouched = false;
		startTime = System.currentTimeMillis();
		elapsedBase = 0;
		tickExecutor = Executors.newSingleThreadScheduledExecutor();
		// The clock ticks on the executor and runs on the render thread, until timing stops.
		final ClockUpdater clock = new ClockUpdater(this);
		// timing is checked when the tick runs on the render thread, so ticks posted just before a
		// stop do nothing.
		final Runnable tick = () -> {
			if (timing) clock.run();
		};
		tickExecutor.scheduleAtFixedRate(() -> Gdx.app.postRunnable(tick), 0, 100, TimeUnit.MILLISECONDS);
		stage.addActor(timerTable);
		applyGameState();
	}

	void checkSolved() {
		wrapCells();
		if (!solved()) return;
		tickExecutor.shutdownNow();
		// The time since the latest start or resume, plus what was played before it.
		finalTime = System.currentTimeMillis() - startTime + elapsedBase;
		timing = false;
		gameState = 3;
		timerTable.remove();
		ArrayList<ScoreEntry> table = localLeaderboards[playedBoard];
		// The solve earns a name prompt when the table has fewer than ten rows or it beats the
		// last row, which this check treats as the slowest time kept.
		if (table.size() < 10 || finalTime < table.get(table.size() - 1).time_ms) {
			stage.addActor(newRecordPanel);
			Gdx.input.getTextInput(nameInputListener, "Enter name:", playerName, "");
		} else {
			solvedLabel.setText("Solved in " + formatTime(finalTime, true));
			stage.addActor(solvedPanel);
		}
		applyGameState();
	}

	void resumeGame() {
		// Resuming restarts startTime, so the paused span never enters finalTime; elapsedBase must
		// already hold the play before the pause.
		if (gameState == 2) {
			paused = false;
			gameState = 1;
			startTime = System.currentTimeMillis();
		}
		stage.addActor(hudTable);
		if (timing) stage.addActor(timerTable);
	}

	// The ad banner shows except in timed play; the pause widgets only while paused.
	void applyGameState() {
		// Needs the platform handler to be set.
		getPlatform().setAdVisible(gameState != 1);
		if (gameState != 2) {
			coffeeImage.remove();
			btnCancelTiming.remove();
		}
		if (gameState == 0) {
			newRecordPanel.remove();
			timerTable.remove();
		}
		updateInputProcessor();
	}

	void updateInputProcessor() {
		inputs.clear();
		inputs.addProcessor(stage);
		// The stage is added first so widgets get touches before the board; the board takes input
		// only when idle or timing, not during a shuffle and not under a dialog.
		if (gameState <= 1 && shuffleSteps == 0 && !dimmed) inputs.addProcessor(boardInput);
	}

	void layoutModeSelect() {
		modeLabel.setText(patternMode ? "Pattern mode" : "Classic mode");
		for (int i = 0; i < 6; i++) {
			// Pattern boards read tables 6 to 11 in place of 0 to 5.
			ArrayList<ScoreEntry> table = localLeaderboards[i + (patternMode ? patternBaseIndex + 1 : 0)];
			sizeButtons[i].setText((i + 3) + " x " + (i + 3) + (table.isEmpty() ? "" : "  " + formatTime(table.get(0).time_ms, false)));
		}
	}

	void showDialog(int type, String text) {
		dialogType = type;
		// Callers pass "" to use the fixed text for the type.
		dialogLabel.setText(text.equals("") ? dialogTexts[type] : text);
		// Over the leaderboard only its list and buttons hide; elsewhere the HUD goes and dimmed
		// takes the board out of the input chain.
		if (leaderboardPanel.getStage() != null) {
			leaderboardButtons.setVisible(false);
			boardScroll.setVisible(false);
		} else {
			hudTable.remove();
			timerTable.remove();
			dimmed = true;
			updateInputProcessor();
		}
		stage.addActor(dialogTable);
	}

	void refreshLeaderboard() {
		// boardIndex 9 gives side 9 % 6 + 3 = 6 and the header "Pattern 6 x 6".
		int size = boardIndex % 6 + 3;
		leaderboardHeaderLabel.setText((boardIndex > patternBaseIndex ? "Pattern " : "Classic ") + size + " x " + size);
		statusLabel.setText("");
		ArrayList<ScoreEntry> table = isWorld ? worldLeaderboards[boardIndex] : localLeaderboards[boardIndex];
		Array<String> rows = new Array<String>();
		// A stale world table shows empty until the platform's callback brings rows, and then
		// render calls this again.
		if (isWorld && leaderboardStates[boardIndex] == 1) {
			// The platform's callback sets scorePending; render then shows the fetched rows.
			table = new ArrayList<ScoreEntry>();
			if (getPlatform().isOnline()) {
				statusLabel.setText("Loading...");
				getPlatform().loadWorldScores(boardIndex);
			} else statusLabel.setText("No network");
		} else if (isWorld && !hasNetwork) statusLabel.setText("No network");
		SimpleDateFormat dates = new SimpleDateFormat(use24HourClock ? "dd/MM/yy HH:mm" : "dd/MM/yy h:mm a");
		int selected = -1;
		for (int i = 0; i < table.size(); i++) {
			ScoreEntry entry = table.get(i);
			rows.add((i + 1) + ". " + entry.Name + "  " + formatTime(entry.time_ms, true) + "  " + dates.format(new Date(entry.date_ms)));
			// The loop does not stop on a match, so the last row carrying that name is the one
			// selected.
			if (entry.Name.equals(pendingSelectName)) selected = i;
		}
		// A matched name is used once; without a match selectedRank applies, and -1 selects
		// nothing.
		if (selected >= 0) pendingSelectName = null;
		else if (selectedRank < table.size()) selected = selectedRank;
		boardList.setItems(rows);
		if (selected >= 0) boardList.setSelectedIndex(selected);
		updateLeaderboardButtons(isWorld, !isWorld && !table.isEmpty());
		boardScroll.layout();
		// Applied after layout so the scroll pane knows its content height before taking a
		// fraction.
		if (scrollTarget >= 0) boardScroll.setScrollPercentY(scrollTarget);
	}

	// The list's selection changed: the edit and send buttons act on a selected local row, refresh on
	// the world table; scrollTarget keeps the scroll that shows the selected row.
	void updateLeaderboardButtons(boolean isWorld, boolean localRow) {
		btnEditName.setVisible(!isWorld && localRow);
		btnSend.setVisible(!isWorld && localRow);
		btnRefresh.setVisible(isWorld);
		int rows = boardList.getItems().size;
		// With 10 rows and row 3 selected the fraction is 3 / 9, about 0.33; a single row or no
		// rows gives -1, so no scroll is set.
		scrollTarget = rows > 1 ? (float) boardList.getSelectedIndex() / (rows - 1) : -1;
	}

	// Sends the local row rank of the shown board to its world table, under name, or under the row's
	// own name when name is "".
	void submitScore(int rank, String name) {
		// The result picks the reply: -1 another time under that name is better, 1 sent, -2 too
		// slow for the top 20, anything else already in the table.
		int result = getPlatform().sendScore(boardIndex, rank, name);
		// The row's name is looked up after sending, only to word the messages and the selection
		// below.
		if (name.equals("")) name = localLeaderboards[boardIndex].get(rank).Name;
		if (result == -1) {
			pendingRank = rank;
			showDialog(4, name + "\nhas a better world time.\nSend under another name?");
			return;
		}
		pendingRank = -1;
		// A sent time is selected by name once the world table reloads and refreshLeaderboard runs
		// again.
		if (result == 1) {
			pendingSelectName = name;
		} else {
			// Rebuilds the list before showing the message, which clears the status line and
			// reapplies the selection.
			confirmLabel.setText(result == -2 ? "Not fast enough\nfor the world top 20" : "This time is already\nin the world table");
			refreshLeaderboard();
			stage.addActor(confirmPanel);
		}
	}

	/**
	 * Returns the first row on that board with an equal name, or -1.
	 */
	int indexOfName(int board, String name) {
		for (int i = 0; i < localLeaderboards[board].size(); i++) {
			if (localLeaderboards[board].get(i).Name.equals(name)) return i;
		}
		return -1;
	}

	// Minutes, seconds and tenths, or hundredths when precise.
	String formatTime(long ms, boolean precise) {
		// 83456 ms gives 1:23 with .45 when precise and .4 otherwise.
		String time = ms / 60000 + ":" + String.format("%02d", ms / 1000 % 60);
		return precise ? time + String.format(".%02d", ms / 10 % 100) : time + "." + ms / 100 % 10;
	}

	// The settings always; the local tables too when tables is true.
	void savePreferences(boolean tables) {
		// tables sits in the loop condition, so false skips every board and only the settings
		// below are written.
		for (int i = 0; tables && i < boardTypeCount; i++) {
			StringBuilder text = new StringBuilder();
			for (ScoreEntry entry : localLeaderboards[i]) {
				text.append(entry.Name).append('\t').append(entry.time_ms).append('\t').append(entry.date_ms).append('\n');
			}
			preferences.putString("board" + i, text.toString());
		}
		preferences.putString("playerName", playerName);
		preferences.putInteger("soundIndex", soundIndex);
		preferences.putFloat("masterVolume", masterVolume);
		preferences.putBoolean("patternMode", patternMode);
		preferences.putInteger("sideLength", sideLength);
		preferences.flush();
	}

	static ArrayList<ScoreEntry> readTable(String text) {
		ArrayList<ScoreEntry> table = new ArrayList<ScoreEntry>();
		// Empty text splits into one empty row, which fails the three-field test below, so it
		// gives an empty table.
		for (String row : text.split("\n")) {
			String[] field = row.split("\t");
			if (field.length == 3) table.add(new ScoreEntry(field[0], Long.parseLong(field[1]), Long.parseLong(field[2])));
		}
		return table;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Stops the clock first so no tick is posted to the render thread after the stage is gone.
		tickExecutor.shutdownNow();
		stage.dispose();
		atlasSkin.dispose();
		shapes.dispose();
	}
}
