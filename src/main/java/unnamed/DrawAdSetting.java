package unnamed;

public class DrawAdSetting {
}
