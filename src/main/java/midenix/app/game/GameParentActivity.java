package midenix.app.game;

import android.app.Activity;

/**
 * 游戏的父类
 */
public class GameParentActivity extends Activity{

}
