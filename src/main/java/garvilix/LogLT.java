package garvilix;

/**
 * 联通计费确认界面（状态14）
 */
public class LogLT extends LogP {
}
