package unnamed;

/**
 * The loader behind the loading screen (state 6): loads what the state
 * that led there needs next.
 */
public class StateTicker implements Runnable
{
    GameCanvas world;

    public StateTicker(GameCanvas world)
    {
        this.world = world;
    }

    public void run()
    {
        // 0 loads the title at start, 1 swaps title images for stage images, and 15 moves to the
        // next background. Any other state unloads the stage and goes back to the title.
        switch (GameCanvas.prevState)
        {
            case 0:
                world.loadTitle();
                break;
            case 1:
                world.unloadTitleImages();
                world.loadStageImages();
                break;
            case 15:
                world.advanceBackground();
                break;
            default:
                world.unloadStageImages();
                world.loadTitle();
                break;
        }
    }
}
