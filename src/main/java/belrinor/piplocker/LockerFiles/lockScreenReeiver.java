/*
 * Decides, on every broadcast it receives, whether to put up one of the app's own lock screens in
 * place of the system keyguard, based on flags in the "sheraz" preferences file. When locking is
 * turned off it restores the keyguard through StaticData. Otherwise it starts either a slide
 * screen or a password screen (PIN, door, photo or pattern). Every branch follows the same
 * pattern: boot starts MyService and shows the screen, screen-off arms the static wasScreenOn
 * flag, and the next screen-on disarms it and shows the screen again. The intent's action is read
 * with equals on it, so every intent delivered here must carry an action.
 */
package belrinor.piplocker.LockerFiles;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import belrinor.piplocker.MyService;
import belrinor.piplocker.Password.DoorLockerScreen;
import belrinor.piplocker.Password.PattrenActivity;
import belrinor.piplocker.Password.PhotoPasswordActivity;
import belrinor.piplocker.Password.PinActivity;

/**
 * The routing depends only on the stored preferences and the intent action. The same receiver
 * serves boot, screen-off and screen-on broadcasts.
 */
public class lockScreenReeiver extends BroadcastReceiver {
    /**
     * This is static so it carries over between broadcasts within the process, whichever receiver
     * instance handles them. It starts true, so a screen-on with no screen-off before it in this
     * process launches nothing.
     */
    public static boolean wasScreenOn = true;
    /**
     * This is reassigned at the start of every onReceive, so a value left over from a previous
     * broadcast is never read.
     */
    SharedPreferences sharedPreferences;
    /**
     * This is also refreshed in every onReceive. It gates all four password screens, and it
     * defaults to false, so none of them appears until the flag has been saved as true.
     */
    boolean isActivatedSecondScreen;
    @Override
    public void onReceive(Context context, Intent intent)
    {
         // Mode 0 is Context.MODE_PRIVATE. The screen-choice code reads all its keys from this one
         // file.
         sharedPreferences=context.getSharedPreferences("sheraz",0);
        // This defaults to true, so a device that has never saved the key goes down the locking
        // path.
        boolean isActivated=sharedPreferences.getBoolean("LockActive",true);
        // This also defaults to true, so on first use a slide screen is chosen over a password
        // screen.
        boolean isActivatedSlide=sharedPreferences.getBoolean("LockSlideScreen",true);
         isActivatedSecondScreen=sharedPreferences.getBoolean("LockScreenActive",false);

        // When locking is off, the action is ignored and the keyguard is re-enabled on every
        // broadcast.
        if(!isActivated)
        {
            try
            {
                // Any exception from re-enabling is only printed. The broadcast still completes
                // normally.
                StaticData.enableKeyGuard();
            }
            catch (Exception es)
            {
                es.printStackTrace();
            }
        }
        else if(isActivated)
        {
            // The slide path ignores LockScreenActive. Only the password path below checks it.
            if(isActivatedSlide)
            {
                // Values 0 to 5 select SlideScreen1 to SlideScreen6. A missing key gives 0, which
                // means SlideScreen1. Any value outside 0 to 5 matches no case, so the broadcast
                // does nothing.
                int slideScreenNo=sharedPreferences.getInt("SlideScreenNo",0);
                switch (slideScreenNo)
                {
                    case 0:
                    // On boot the service is started before the screen is shown, and the keyguard
                    // is disabled first so the system lock does not sit on top of the custom
                    // screen.
                    if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
                    {
                        Intent serviceIntent = new Intent(context, MyService.class);
                        context.startService(serviceIntent);
                        StaticData.disableKeyGuard(context);
                        Intent screenIntent = new Intent(context, SlideScreen1.class);
                        // NEW_TASK is required because a BroadcastReceiver's context is not an
                        // Activity.
                        screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(screenIntent);
                    }
                    else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
                    {
                        // This only arms the flag. The lock screen is shown on the next screen-on,
                        // not here.
                        wasScreenOn = false;
                    }
                    else if (!wasScreenOn && intent.getAction().equals(Intent.ACTION_SCREEN_ON))
                    {
                        // The flag is cleared before launching. A second screen-on without a
                        // screen-off in between is therefore ignored, and the screen is not
                        // stacked twice.
                        wasScreenOn = true;
                        StaticData.disableKeyGuard(context);
                        Intent screenIntent = new Intent(context, SlideScreen1.class);
                        screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(screenIntent);
                    }
                    break;
                    // This case is identical to case 0 except that it targets SlideScreen2. Cases
                    // 2 to 5 follow the same template with screens 3 to 6.
                    case 1:
                        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                            Intent serviceIntent = new Intent(context, MyService.class);
                            context.startService(serviceIntent);
                            StaticData.disableKeyGuard(context);
                            Intent screenIntent = new Intent(context, SlideScreen2.class);
                            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(screenIntent);
                        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                            wasScreenOn = false;
                        } else if (!wasScreenOn && intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                            wasScreenOn = true;
                            StaticData.disableKeyGuard(context);
                            Intent screenIntent = new Intent(context, SlideScreen2.class);
                            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(screenIntent);
                        }
                        break;
                    case 2:
                        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
                        {
                            Intent serviceIntent = new Intent(context, MyService.class);
                            context.startService(serviceIntent);
                            StaticData.disableKeyGuard(context);
                            Intent screenIntent = new Intent(context, SlideScreen3.class);
                            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(screenIntent);
                        }
                        else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
                        {
                            wasScreenOn = false;
                        }
                        else if (!wasScreenOn && intent.getAction().equals(Intent.ACTION_SCREEN_ON))
                        {
                            wasScreenOn = true;
                            StaticData.disableKeyGuard(context);
                            Intent screenIntent = new Intent(context, SlideScreen3.class);
                            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(screenIntent);
                        }
                        break;
                    case 3:
                        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                            Intent serviceIntent = new Intent(context, MyService.class);
                            context.startService(serviceIntent);
                            StaticData.disableKeyGuard(context);
                            Intent screenIntent = new Intent(context, SlideScreen4.class);
                            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(screenIntent);
                        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                            wasScreenOn = false;
                        } else if (!wasScreenOn && intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                            wasScreenOn = true;
                            StaticData.disableKeyGuard(context);
                            Intent screenIntent = new Intent(context, SlideScreen4.class);
                            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(screenIntent);
                        }
                        break;
                    case 4:
                        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                            Intent serviceIntent = new Intent(context, MyService.class);
                            context.startService(serviceIntent);
                            StaticData.disableKeyGuard(context);
                            Intent screenIntent = new Intent(context, SlideScreen5.class);
                            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(screenIntent);
                        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                            wasScreenOn = false;
                        } else if (!wasScreenOn && intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                            wasScreenOn = true;
                            StaticData.disableKeyGuard(context);
                            Intent screenIntent = new Intent(context, SlideScreen5.class);
                            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(screenIntent);
                        }
                        break;
                    case 5:
                        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                            Intent serviceIntent = new Intent(context, MyService.class);
                            context.startService(serviceIntent);
                            StaticData.disableKeyGuard(context);
                            Intent screenIntent = new Intent(context, SlideScreen6.class);
                            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(screenIntent);
                        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                            wasScreenOn = false;
                        } else if (!wasScreenOn && intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                            wasScreenOn = true;
                            StaticData.disableKeyGuard(context);
                            Intent screenIntent = new Intent(context, SlideScreen6.class);
                            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(screenIntent);
                        }
                        break;
                }


            }
            else if(!isActivatedSlide)
            {
                // The default of 44 matches no case. If LockerScreenNo has never been saved, this
                // path does nothing, even with LockScreenActive set.
                int x=sharedPreferences.getInt("LockerScreenNo",44);
                switch (x)
                {
                    case 0:
                        // Mapping: 0 is PIN, 1 is door, 2 is photo and 3 is pattern. Each one is
                        // shown only while LockScreenActive is true.
                        if(isActivatedSecondScreen)
                        {
                           pinscreen(context,intent);
                        }
                        break;
                    case 1:
                        if(isActivatedSecondScreen)
                        {
                            doorscreen(context,intent);
                        }
                        break;
                    case 2:
                        if(isActivatedSecondScreen)
                        {
                            photoscreen(context,intent);
                        }
                        break;
                    case 3:
                        if(isActivatedSecondScreen)
                        {
                            patternscreen(context,intent);
                        }
                        break;
                }
            }
        }




    }

    /**
     * This follows the same boot, screen-off and screen-on handling as the slide cases, but
     * launches PattrenActivity. It shares the static wasScreenOn flag with every other branch.
     */
    private void patternscreen(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
        {
            Intent serviceIntent=new Intent(context,MyService.class);
            context.startService(serviceIntent);
            StaticData.disableKeyGuard(context);
            Intent screenIntent=new Intent(context,PattrenActivity.class);
            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(screenIntent);
        }
        else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
        {
            wasScreenOn = false;
        }
        else if (!wasScreenOn && intent.getAction().equals(Intent.ACTION_SCREEN_ON))
        {
            wasScreenOn = true;
            StaticData.disableKeyGuard(context);
            Intent screenIntent=new Intent(context,PattrenActivity.class);
            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(screenIntent);
        }

    }

    /**
     * This has the same handling as patternscreen but targets PhotoPasswordActivity.
     */
    private void photoscreen(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
        {
            Intent serviceIntent=new Intent(context,MyService.class);
            context.startService(serviceIntent);
            StaticData.disableKeyGuard(context);
            Intent screenIntent=new Intent(context,PhotoPasswordActivity.class);
            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(screenIntent);
        }
        else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
        {
            wasScreenOn = false;
        }
        else if (!wasScreenOn && intent.getAction().equals(Intent.ACTION_SCREEN_ON))
        {
            wasScreenOn = true;
            StaticData.disableKeyGuard(context);
            Intent screenIntent=new Intent(context,PhotoPasswordActivity.class);
            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(screenIntent);
        }

    }

    /**
     * This has the same handling but targets DoorLockerScreen.
     */
    private void doorscreen(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
        {
            Intent serviceIntent=new Intent(context,MyService.class);
            context.startService(serviceIntent);
            StaticData.disableKeyGuard(context);
            Intent screenIntent=new Intent(context,DoorLockerScreen.class);
            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(screenIntent);
        }
        else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
        {
            wasScreenOn = false;
        }
        else if (!wasScreenOn && intent.getAction().equals(Intent.ACTION_SCREEN_ON))
        {
            wasScreenOn = true;
            StaticData.disableKeyGuard(context);
            Intent screenIntent=new Intent(context,DoorLockerScreen.class);
            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(screenIntent);
        }

    }

    /**
     * This has the same handling but targets PinActivity.
     */
    private void pinscreen(Context context, Intent intent)
    {
        // Boot is the only action that also starts MyService. Screen-on only re-shows the
        // activity.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
        {
            Intent serviceIntent=new Intent(context,MyService.class);
            context.startService(serviceIntent);
            StaticData.disableKeyGuard(context);
            Intent screenIntent=new Intent(context,PinActivity.class);
            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(screenIntent);
        }
        else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
        {
            // Screen-off never launches anything. It only records that the screen went dark, so
            // the next screen-on will show the PIN screen.
            wasScreenOn = false;
        }
        else if (!wasScreenOn && intent.getAction().equals(Intent.ACTION_SCREEN_ON))
        {
            // The keyguard is disabled again before every launch, not just at boot.
            wasScreenOn = true;
            StaticData.disableKeyGuard(context);
            Intent screenIntent=new Intent(context,PinActivity.class);
            screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(screenIntent);
        }


    }
}
