/*
 * Connects native code to the Android ANT radio service and the ANT+ plugin library, reporting
 * everything through the three native callbacks declared at the end. The constructor registers
 * receivers for channel-provider state changes and USB detach, then binds to the ANT radio
 * service, whose connection callback stores the channel provider. The first provider broadcast
 * sizes the per-channel arrays and announces the adapter, channel count and network count.
 * openChannel acquires and configures a raw ANT channel whose messages reach msgCb through a
 * per-channel handler. ANT+ searches run on a dedicated HandlerThread, while ANT+ device objects
 * are built on the main looper and kept in a map guarded by the instance lock. close() undoes all
 * of this.
 */
package com.dalnonix.bkcommdevicelib;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.dsi.ant.AntService;
import com.dsi.ant.AntSupportChecker;
import com.dsi.ant.channel.AntChannel;
import com.dsi.ant.channel.AntChannelProvider;
import com.dsi.ant.channel.BackgroundScanState;
import com.dsi.ant.channel.BurstState;
import com.dsi.ant.channel.Capabilities;
import com.dsi.ant.channel.ChannelNotAvailableException;
import com.dsi.ant.channel.ChannelNotAvailableReason;
import com.dsi.ant.channel.EventBufferSettings;
import com.dsi.ant.channel.IAntAdapterEventHandler;
import com.dsi.ant.channel.IAntChannelEventHandler;
import com.dsi.ant.channel.NetworkKey;
import com.dsi.ant.channel.PredefinedNetwork;
import com.dsi.ant.message.ChannelId;
import com.dsi.ant.message.ChannelState;
import com.dsi.ant.message.ChannelType;
import com.dsi.ant.message.ExtendedAssignment;
import com.dsi.ant.message.HighPrioritySearchTimeout;
import com.dsi.ant.message.LibConfig;
import com.dsi.ant.message.LowPrioritySearchTimeout;
import com.dsi.ant.message.fromant.MessageFromAntType;
import com.dsi.ant.message.ipc.AntMessageParcel;
import com.dsi.ant.plugins.antplus.pcc.MultiDeviceSearch;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.AsyncScanController;
import com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch.MultiDeviceSearchResult;

import java.util.EnumSet;
import java.util.HashMap;

public class AntEventHandler {
    /**
     * Event codes passed as the first argument of eventCb and eventAntPlusCb; the second argument
     * is a channel index, a count or -1 depending on the event.
     */
    public static final int ANT_EVENT_ADAPTER_CONNECTED = 0;
    public static final int ANT_EVENT_ADAPTER_DISCONNECTED = 1;
    public static final int ANT_EVENT_CHANNEL_OPENED = 2;
    public static final int ANT_EVENT_CHANNEL_OPEN_FAILURE = 3;
    public static final int ANT_EVENT_CHANNEL_CLOSED = 4;
    public static final int ANT_EVENT_MAX_CHANNELS = 5;
    public static final int ANT_EVENT_MAX_NETWORKS = 6;
    public static final int ANT_EVENT_TX_SUCCESS = 7; // send Ant message ack
    public static final int ANT_EVENT_TX_FAILED = 8; // send Ant message nack
    public static final int ANT_EVENT_DEVICE_DISCOVERED = 9;
    /**
     * Device type codes as used by ANT+; six of them (FE trainer, power, heart rate, cadence,
     * speed-cadence, speed) select a device class in openAntPlusChannel.
     */
    public  static final int DeviceTypeAntPlusFETRainer = 17;
    public  static final int DeviceTypePowerSensor = 11;
    public  static final int DeviceTypeHeartRateSensor = 120;
    public  static final int DeviceTypeCadenceSensor = 122;
    public  static final int DeviceTypeSpeedCadenceSensor = 121;
    public  static final int DeviceTypeSpeedSensor = 123;
    public  static final int DeviceTypeEliteTrainer = 19;
    public  static final int DeviceTypeDalnoNixClassicTrainer = 40;
    public  static final int DeviceTypePrivateFETrainer = 112;
    public  static final int DeviceTypeCycleOpsTrainer  = 152;

    //Maximum networks to use
    public static final int ANT_MAX_NETWORKS = 3;

    private Context _context;

    // Ant Adapter variables
    private AntService _antService = null;
    private AntChannelProvider _channelProvider = null;
    /**
     * Indexed by channel number and sized from the first provider broadcast; an entry stays null
     * until openChannel acquires a channel for that index.
     */
    private AntChannel _scanChannel[];
    /**
     * One handler per channel index, created with the arrays so each one can tag incoming messages
     * with its index.
     */
    private ChannelEventHandler _antChannelEventHandler[];
    private AdapterEventHandler _antAdapterHandler;
    /**
     * Zero means the arrays have not been sized yet; the provider receiver resets it to zero after
     * a USB detach so the next broadcast sizes them again.
     */
    private int _numChannels = 0;
    private AntBroadcastReceiver _antBroadcastReceiver = null;
    private AntServiceConnection _antServiceConnection;
    private UsbStateListener _usbStateListener = null;
    /**
     * Keyed by getDeviceHash(deviceNumber, deviceType); every read and write happens inside
     * synchronized on this instance because it is reached from the main looper and caller threads.
     */
    private HashMap<Integer,AbstractAntPlusDevice> _antPlusChannelDevice; // <deviceNumber,deviceType> -> Device
    /**
     * Channel index that the running ANT+ search reports on, or -1 when no search is active;
     * closeChannel compares against it to route the close to the search.
     */
    private int _antplusScanChannel = -1;
    /**
     * Set by the USB listener so that the provider receiver only resets its state when a
     * zero-channel broadcast follows a real detach.
     */
    private boolean _usbDetached = false;
    /**
     * Non-null while an ANT+ multi-device search exists; it is created and closed on the scan
     * thread, and close() touches it directly only after that thread has been joined.
     */
    private MultiDeviceSearch _antPlus;

    /**
     * Error code set by checkDependencies when a check fails: 6 for no USB service and no built-in
     * ANT, 7 for an absent or too old ANT service, 8 for an absent or too old ANT+ plugin.
     */
    public int _scanError;
    /**
     * Opaque value from setDelegate, handed to each ANT+ device object at construction.
     */
    private long _delegate;

    /**
     * Runs search start and stop as messages on its own looper, so creating and closing the
     * MultiDeviceSearch happen one at a time and in the order requested.
     */
    class AntPlusScanThread extends HandlerThread
    {
        @Override
        public synchronized void start()
        {
            super.start();
        }

        /**
         * The null check before posting only logs; the check that counts runs on the looper, so a
         * start requested while a search exists leaves that search untouched.
         */
        public synchronized void startScan(final int _channel)
        {
            if(_antPlus != null){
                Log.d("BKComm", "Trying to start ANT+ scan " + _channel);
            }
            new Handler(getLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (_antPlus == null) {
                            Log.v("BKComm", "Starting ANT+ scan... " + _channel);
                            EnumSet<DeviceType> searchDeviceTypes = EnumSet.allOf(DeviceType.class);
                            final MultiSearchAntPlus callback = new MultiSearchAntPlus(_channel,this);
                            final MultiSearchRssiCallback rssiCallback = new MultiSearchRssiCallback();
                            _antPlus = new MultiDeviceSearch(_context, searchDeviceTypes, callback, rssiCallback);
                            // Recorded so closeChannel on this index stops the search instead of
                            // touching a raw channel.
                            _antplusScanChannel = _channel;
                        } else {
                            Log.d("BKComm", "Trying to start ANT+ scan thread");
                        }
                    } catch (Exception e) {
                        Log.e("BKComm", "ANT+ start scan: " + e.toString());
                    }
                }
            });
        }

        /**
         * Mirror of startScan: on the looper it closes the search and resets the scan channel to
         * -1, so a later startScan builds a new search.
         */
        public synchronized void stopScan()
        {
            if(_antPlus == null){
                Log.d("BKComm", "Trying to stop ANT+ scan");
            }
            new Handler(getLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(_antPlus != null) {
                            Log.v("BKComm", "Stopping ANT+ scan...");
                            _antPlus.close();
                            _antPlus = null;
                            _antplusScanChannel = -1;
                        } else {
                            Log.d("BKComm", "Trying to stop ANT+ scan thread");
                        }
                    } catch (Exception e) {
                        Log.e("BKComm", "ANT+ stop scan failed: " + e.toString());
                    }
                }
            });
        }

        /**
         * Private, so instances come only from the outer class, whose constructor starts the
         * thread before any startScan needs its looper.
         */
        private AntPlusScanThread(String name) {
            super(name);
        }
    }

    private AntPlusScanThread antPlusScanThread;

    /**
     * Starts the scan thread first so antpScan works at once; each receiver is registered in its
     * own try so a failure in one does not prevent the others or the service binding.
     */
    public AntEventHandler(Context cx){
        _context = cx;

        antPlusScanThread = new AntPlusScanThread("AntPlusScanThread");
        antPlusScanThread.start();

        // Open Ant Adapter
        try {
            _antBroadcastReceiver = new AntBroadcastReceiver();
            // The ANT radio service sends this broadcast with the number of available channels;
            // AntBroadcastReceiver uses it to size the channel arrays.
            IntentFilter intent = new IntentFilter("com.dsi.ant.intent.action.CHANNEL_PROVIDER_STATE_CHANGED");
            _context.registerReceiver(_antBroadcastReceiver, intent);
        } catch (Exception ex) {
            Log.v("BKComm", "AntEventHandler::ctor() register AntChannelProvider exception");
        }
        // Listen for USB attach/detach events
        try {
            IntentFilter usbIntent = new IntentFilter();
            usbIntent.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            usbIntent.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            _usbStateListener = new UsbStateListener();
            _context.registerReceiver(_usbStateListener,usbIntent);
        } catch (Exception ex) {
            Log.v("BKComm", "AntEventHandler::ctor() register UsbManager exception");
        }
        // Created before binding so it is ready to attach to any channel openChannel acquires.
        _antAdapterHandler = new AdapterEventHandler();
        try {
            // Bind to Ant Radio Service (unbound in close())
            _antServiceConnection = new AntServiceConnection();
            // Binding is asynchronous: _antService and _channelProvider are only set later in
            // AntServiceConnection.onServiceConnected, and openChannel needs the provider.
            if (!AntService.bindService(_context, _antServiceConnection)) {
                Log.v("BKComm", "bindService() failed");
                return;
            }
        }
        catch(Exception e){
            if(e instanceof SecurityException){
                Log.e("BKComm", "You dont have perimission to use ANT: " + e);
            } else {
                Log.e("BKComm", "ANT radio service exception: " + e);
            }
        }
        Log.v("BKComm", "AntEventHandler() return");
    }

    /**
     * Returns true only if every check passes; otherwise the first failing condition, in the order
     * USB or built-in ANT, ANT service, plugin, picks _scanError. Example: USB service installed
     * and ANT service version 40600 gives 7, even if the plugin is also missing.
     */
    public boolean checkDependencies() {
        // Check the dependencies before trying to use
        boolean usbPresent = false;
        boolean antPresent = false;
        boolean pluginPresent = false;
        boolean antIntegrated = false;
        // Check if USB service exists
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // is the only way each flag stays false.
            _context.getPackageManager().getPackageInfo("com.dsi.ant.usbservice", 0);
            usbPresent = true;
        } catch (PackageManager.NameNotFoundException e1) {
            usbPresent = false;
        }
        // Check if ANT service exists
        try {
            _context.getPackageManager().getPackageInfo("com.dsi.ant.service.socket", 0);
            int serviceVersion = AntService.getVersionCode(_context);
            // Check if version is sufficient
            if (serviceVersion >= 40700) {
                antPresent = true;
            } else {
                antPresent = false;
            }
        } catch (PackageManager.NameNotFoundException e2) {
            antPresent = false;
        }
        // Check if Plugins service exists
        try {
            _context.getPackageManager().getPackageInfo("com.dsi.ant.plugins.antplus", 0);
            int pluginsServiceVersion = AntPluginPcc.getInstalledPluginsVersionNumber(_context);
            // Check if version is sufficient
            if (pluginsServiceVersion >= 30100) {
                pluginPresent = true;
            } else {
                pluginPresent = false;
            }
        } catch (PackageManager.NameNotFoundException e3) {
            pluginPresent = false;
        }
        // Check if this is an integrated ANT Android device
        antIntegrated = AntSupportChecker.hasAntFeature(_context);

        // Now verify errors or return OK
        if ((usbPresent == false) && (antIntegrated == false)) {
            Log.v("BKComm", "Missing USB service");
            _scanError = 6;
        } else if (antPresent == false) {
            Log.v("BKComm", "Missing ANT service");
            _scanError = 7;
        } else if (pluginPresent == false) {
            Log.v("BKComm", "Missing ANT+ plugin");
            _scanError = 8;
        } else {
            // All checks passed
            return true;
        }

        return false;
    }

    /**
     * Teardown order: stop the scan thread, unregister both receivers, unbind the service, close
     * the search directly, then disconnect every ANT+ device under the lock and drop the map.
     */
    public void close() {
        // Stop ANT+ Java Thread
        if (antPlusScanThread != null) {
            // quitSafely() lets messages already due run but drops later start/stop posts; join()
            // waits for those to finish, so the search is then closed directly below.
            antPlusScanThread.quitSafely();
            try {
                antPlusScanThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Unregister AntChannelProvider
        if (_antBroadcastReceiver != null) {
            // Unregistering stops further provider broadcasts, so the arrays are not resized
            // during teardown.
            _context.unregisterReceiver(_antBroadcastReceiver);
        }
        _antBroadcastReceiver = null;
        // Unregister UsbManager
        if (_usbStateListener != null) {
            _context.unregisterReceiver(_usbStateListener);
        }
        _usbStateListener = null;
        // Release ANT
        if (_antServiceConnection!=null) {
            _context.unbindService(_antServiceConnection);
        }
        _antServiceConnection = null;
        _antChannelEventHandler = null;
        _antAdapterHandler = null;
        // Release ANT+
        if(_antPlus != null) {
            _antPlus.close();
        }
        _antPlus = null;
        // Remove ANT+
        synchronized (this) {
            if(_antPlusChannelDevice != null) {
                for (AbstractAntPlusDevice device : _antPlusChannelDevice.values()) {
                    device.disconnect();
                }
                _antPlusChannelDevice.clear();
            }
            _antPlusChannelDevice = null;
        }
    }

    // Multi Search ANT+ Devices
    class MultiSearchRssiCallback implements MultiDeviceSearch.RssiCallback {
        @Override
        public void onRssiUpdate(int deviceNumber, int rssi) {
        }
    }

    /**
     * Turns search callbacks into native events tagged with the channel index the search was
     * started for.
     */
    class MultiSearchAntPlus implements MultiDeviceSearch.SearchCallbacks{
        private int _channel;
        public MultiSearchAntPlus(int selected, final Runnable onSearchStart){
            Log.v("BKComm", "MultiSearchAntPlus channel: " + selected);
            _channel = selected;
        }

        @Override
        public void onDeviceFound(MultiDeviceSearchResult foundDevice) {
            int foundDeviceNumber = foundDevice.getAntDeviceNumber();
            int foundDeviceType = foundDevice.getAntDeviceType().getIntValue();
            Log.v("BKComm", "ANT+ device found: "
                  + String.format("%02x", foundDeviceType)+"-"+ String.format("%04x", foundDeviceNumber));
            eventAntPlusCb(ANT_EVENT_DEVICE_DISCOVERED,foundDeviceNumber,foundDeviceType);
        }

        @Override
        public void onSearchStarted(MultiDeviceSearch.RssiSupport supportRssi) {
            if (supportRssi == MultiDeviceSearch.RssiSupport.AVAILABLE){
                Log.v("BKComm", "ANT+ scan started with RSSI support");
            } else {
                Log.v("BKComm", "ANT+ scan started without RSSI support");
            }
            eventCb(ANT_EVENT_CHANNEL_OPENED,_channel);
        }

        @Override
        public void onSearchStopped(RequestAccessResult reason) {
            switch(reason)
            {
                case USER_CANCELLED:
                    Log.v("BKComm", "ANT+ scan stopped");
                    break;
                case DEPENDENCY_NOT_INSTALLED:
                    Log.e("BKComm", "Missing dependency: "
                           + AsyncScanController.getMissingDependencyName());
                    break;
                case UNRECOGNIZED:
                    Log.e("BKComm", "Unexpected ANT+ scan cancelation");
                    break;
                default:
                    Log.v("BKComm", "ANT+ scan stopped: " + reason);
                    break;
            }
            if (reason != RequestAccessResult.USER_CANCELLED) {
                antpStopScan();
            }
            eventCb(ANT_EVENT_CHANNEL_CLOSED,_channel);
        }
    }

    // Ant Adapter
    class UsbStateListener extends BroadcastReceiver {
        /**
         * Keeps onChannelsAvailable from sending ADAPTER_CONNECTED twice in a row until a detach
         * clears it.
         */
        private boolean connected = false;
        @Override
        public void onReceive(Context ctx, Intent intent) {
            final String action = intent.getAction();
            Log.v("BKComm", "UsbStateListener: " + action);
            if(UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                connected = false;
                // Tells the provider receiver that the next zero-channel broadcast means the
                // adapter is gone.
                _usbDetached = true;
                eventCb(ANT_EVENT_ADAPTER_DISCONNECTED,0);
            }
        }
        public void onChannelsAvailable(){
            if(connected == false){
                Log.v("BKComm", "ANT USB connected");
                eventCb(ANT_EVENT_ADAPTER_CONNECTED,0);
            }
            connected = true;
        }
    }

    // Ant Adapter
    class AntBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (null != intent && intent.getAction() != null &&
                intent.getAction().equals("com.dsi.ant.intent.action.CHANNEL_PROVIDER_STATE_CHANGED")) {
                int numChannelsAvailable = intent.getIntExtra("com.dsi.ant.intent.extra.CHANNEL_PROVIDER_NUM_CHANNELS_AVAILABLE", 0);
                Log.v("BKComm", "AntBroadcastReceiver channel provider state changed, channels available: " + numChannelsAvailable);
                // Example: a first broadcast with 8 channels creates arrays of 8 and handlers 0 to
                // 7, then sends ADAPTER_CONNECTED, MAX_CHANNELS 8 and MAX_NETWORKS 3. A first
                // broadcast with 0 creates empty arrays, still sends the three events, and leaves
                // _numChannels at 0, so the next broadcast runs this branch again.
                if(_numChannels == 0) {
                    _numChannels = numChannelsAvailable;
                    _scanChannel = new AntChannel[_numChannels];
                    _antChannelEventHandler = new ChannelEventHandler[_numChannels];
                    for(int i = 0; i <_numChannels; i++) {
                        _antChannelEventHandler[i] = new ChannelEventHandler(i);
                    }
                    // A fresh map replaces any earlier one, including the one left after a detach
                    // reset.
                    _antPlusChannelDevice = new HashMap<>();
                    Log.v("BKComm", "AntBroadcastReceiver num channels: " + _numChannels);
                    eventCb(ANT_EVENT_ADAPTER_CONNECTED,0);
                    eventCb(ANT_EVENT_MAX_CHANNELS,_numChannels);
                    eventCb(ANT_EVENT_MAX_NETWORKS,ANT_MAX_NETWORKS);
                } else if (_usbDetached && numChannelsAvailable == 0){
                    // USB is removed
                    _numChannels = 0;
                    _usbDetached = false;
                }
            } else
            {
                Log.v("BKComm", "AntBroadcastReceiver other event received");

            }
        }
    }

    // Ant Adapter
    class AntServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v("BKComm", "ANT radio service connected");
            _antService = new AntService(service);
            try {
                _channelProvider = _antService.getChannelProvider();
            } catch (Exception ex) {
                Log.v("BKComm", "getChannelProvider exception: " + ex.toString());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v("BKComm", "ANT service disconnected");
            _antService = null;
            _channelProvider = null;
            eventCb(ANT_EVENT_ADAPTER_DISCONNECTED,0);
        }
    }

    /**
     * Holds the channel index so messages and deaths report the channel they belong to.
     */
    class ChannelEventHandler implements IAntChannelEventHandler {
        private int _channelNumber;

        public ChannelEventHandler(int channelNumber) {
            _channelNumber = channelNumber;
        }

        @Override
        public void onChannelDeath() {
            Log.v("BKComm", "ANT channel "+_channelNumber+" is death");
            closeChannel(_channelNumber);
            eventCb(ANT_EVENT_CHANNEL_CLOSED, _channelNumber);
            Log.v("BKComm", "ChannelEventHandler.onChannelDeath() return");
        }

        @Override
        public void onReceiveMessage(MessageFromAntType messageType, AntMessageParcel antParcel) {
            if (messageType != null && antParcel != null && antParcel.getMessageContent() != null) {
                msgCb(_channelNumber,messageType.getMessageId(),antParcel.getMessageContent());
            }
        }
    }

    /**
     * Attached to every opened channel; it only logs background-scan and library-config changes.
     */
    class AdapterEventHandler implements IAntAdapterEventHandler {
        @Override
        public void onBackgroundScanStateChange(BackgroundScanState backgroundScanState) {
            Log.i("BKComm", "Received Background scan state change: "
                     + backgroundScanState.toString());
        }

        @Override
        public void onBurstStateChange(BurstState burstState) { }

        @Override
        public void onEventBufferSettingsChange(EventBufferSettings newSettings) { }

        @Override
        public void onLibConfigChange(LibConfig libConfig) {
            Log.i("BKComm", "Received Lib Config change: "
                     + libConfig.toString());
        }
    }

    /**
     * Returns at once; the device object is built later on the main looper. Device types without a
     * case create nothing and send no event, and a device already stored under the same key is
     * replaced.
     */
    public void openAntPlusChannel(final int _channel, final int deviceType, final int deviceNumber){
        String devName = String.format("%02x", deviceType)+"-"+ String.format("%04x", deviceNumber);
        Log.v("BKComm", "Openning ANT+ channel "+_channel+" for: "+devName);
        class AntPlusChannel implements Runnable{
            int _channel;

            AntPlusChannel(int ch)
            {
                _channel = ch;
            }

            @Override
            public void run() {
                // Example: number 0x1234 and type 120 (0x78) give key 0x123478.
                int key = getDeviceHash(deviceNumber,deviceType);
                try {
                    // Locks the outer instance, the same lock used by close, closeAntPlusChannel
                    // and sendAntPlusAckMsg.
                    synchronized (AntEventHandler.this) {
                        switch (deviceType) {
                            case DeviceTypePowerSensor:
                                _antPlusChannelDevice.put(key, new Powermeter(_context, _channel, deviceNumber,deviceType, _delegate));
                                break;
                            case DeviceTypeHeartRateSensor:
                                _antPlusChannelDevice.put(key, new HeartRateDevice(_context, _channel, deviceNumber,deviceType, _delegate));
                                break;
                            case DeviceTypeCadenceSensor:
                                _antPlusChannelDevice.put(key, new Cadence(_context, _channel, deviceNumber,deviceType, _delegate));
                                break;
                            case DeviceTypeSpeedCadenceSensor:
                                _antPlusChannelDevice.put(key, new SpeedCadence(_context, _channel, deviceNumber,deviceType, _delegate));
                                break;
                            case DeviceTypeSpeedSensor:
                                _antPlusChannelDevice.put(key, new Speed(_context, _channel, deviceNumber,deviceType, _delegate));
                                break;
                            case DeviceTypeAntPlusFETRainer:
                                _antPlusChannelDevice.put(key, new AntPlusTrainer(_context, _channel, deviceNumber,deviceType,_delegate));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("BKComm", "Failed to create ANT+ device: " + e.toString());
                }
            }
        }
        Handler antpHandler = new Handler(Looper.getMainLooper());
        antpHandler.post(new AntPlusChannel(_channel));
    }

    /**
     * Disconnects and removes the device under the lock; an unknown key does nothing.
     */
    public void closeAntPlusChannel(final int deviceNumber, final int deviceType){
        int key = getDeviceHash(deviceNumber,deviceType);
        synchronized (this) {
            AbstractAntPlusDevice device = _antPlusChannelDevice.get(key);
            if(device != null){
                device.disconnect();
                _antPlusChannelDevice.remove((key));
            }
        }
    }

    /**
     * Queues the search start on the scan thread; the channel index is what the search callbacks
     * report back.
     */
    public void antpScan(int channel) {
        antPlusScanThread.startScan(channel);
    }

    public void antpStopScan(){
        antPlusScanThread.stopScan();
    }

    /**
     * Shifts the device number left 8 bits and ORs in the type, so the key is unique only while
     * the type fits in 0 to 255. Example: 0x0001 and 17 give 0x111.
     */
    public int getDeviceHash(int deviceNumber, int deviceType) {
        return (deviceNumber<<8 | deviceType);
    }

    /**
     * Acquires a channel on a private network when a key is given, otherwise on the public
     * network, then configures it as a bidirectional slave. channelType is the device type inside
     * the ChannelId, not the ANT channel type. The index must be below the count from the first
     * provider broadcast, and the service must be connected.
     */
    public void openChannel(int channel, byte networkKey[], int rfFreq, int channelPeriod, int channelType, int channelId, int transmissionType) {
        Log.v("BKComm", "Openning channel "+channel+", dev number: "+String.format("%04x",channelId)+" dev type: "+String.format("%02x", channelType));

        try {
            Capabilities capabilities = new Capabilities();
            capabilities.supportBackgroundScanning(true);
            capabilities.supportRxMessageTimestamp(false);

            if(networkKey != null) {
                NetworkKey network = new NetworkKey(networkKey);
                _scanChannel[channel] = _channelProvider.acquireChannelOnPrivateNetwork(_context, network, capabilities);
            } else {
                _scanChannel[channel] = _channelProvider.acquireChannel(_context, PredefinedNetwork.PUBLIC, capabilities);
            }
        } catch (ChannelNotAvailableException e) {
            Log.w("BKComm", "acquireChannel ChannelNotAvailableException: " + e.toString());
            eventCb(ANT_EVENT_CHANNEL_OPEN_FAILURE,channel);
            // Besides the open failure, no adapter or airplane mode is also reported as an adapter
            // disconnect with -1 in place of a channel.
            if (e.reasonCode == ChannelNotAvailableReason.NO_ADAPTERS_EXIST || e.reasonCode == ChannelNotAvailableReason.ANT_DISABLED_AIRPLANE_MODE_ON) {
                // No ANT adapter available
                eventCb(ANT_EVENT_ADAPTER_DISCONNECTED,-1);
            }
            return;
        } catch (Exception e) {
            Log.w("BKComm", "acquireChannel exception: " + e.toString());
            eventCb(ANT_EVENT_CHANNEL_OPEN_FAILURE,channel);
            return;
        }
        ChannelId idChannel = new ChannelId(channelId,channelType,transmissionType);
        LibConfig lib = new LibConfig();
        // The library config is adapter-wide: received messages carry the channel ID and RSSI for
        // every channel, not just this one.
        lib.setEnableChannelIdOutput(true);
        lib.setEnableRssiOutput(true);

        try{
            // Handlers are attached before assign() so no channel or adapter event is missed.
            // assign() must precede the ID, period and frequency settings, and open() comes last,
            // as the ANT channel state machine requires. A failure anywhere in this block releases
            // the channel and is reported as CHANNEL_OPEN_FAILURE.
            _scanChannel[channel].setChannelEventHandler(_antChannelEventHandler[channel]);
            _scanChannel[channel].setAdapterEventHandler(_antAdapterHandler);
            ExtendedAssignment asg = new ExtendedAssignment();
            _scanChannel[channel].assign(ChannelType.BIDIRECTIONAL_SLAVE, asg);
            _scanChannel[channel].setAdapterWideLibConfig(lib);
            _scanChannel[channel].setChannelId(idChannel);
            _scanChannel[channel].setPeriod(channelPeriod);
            _scanChannel[channel].setRfFrequency(rfFreq);
            // Low-priority search is disabled and high-priority search gives up after 2.5 seconds.
            _scanChannel[channel].setSearchTimeout(LowPrioritySearchTimeout.DISABLED,HighPrioritySearchTimeout.TWO_AND_A_HALF_SECONDS);
            _scanChannel[channel].open();
        } catch(Exception e) {
            Log.v("BKComm", "scanChannel exception: " + e.toString());
            releaseChannel(channel);
            eventCb(ANT_EVENT_CHANNEL_OPEN_FAILURE,channel);
        }
    }

    /**
     * Closes a raw channel only while it is TRACKING or SEARCHING; the channel object stays
     * acquired until releaseChannel. If the index is the ANT+ scan channel, the search is stopped
     * instead.
     */
    public void closeChannel(int channel) {
        if(channel == _antplusScanChannel) {
            antpStopScan();
        } else if (_scanChannel[channel] != null) {
            try{
                Log.v("BKComm", "AntEventHandler::closeChannel("+channel+")  state "+_scanChannel[channel].requestChannelStatus().getChannelState().toString());
                // Channel status is requested again for each state compared, so it may be read up
                // to three times.
                if(_scanChannel[channel].requestChannelStatus().getChannelState().equals(ChannelState.TRACKING) || _scanChannel[channel].requestChannelStatus().getChannelState().equals(ChannelState.SEARCHING)) {
                    _scanChannel[channel].close();
                }
            } catch (Exception e)
            {
                Log.v("BKComm", "Failed to close channel "+channel+": " + e.toString());
            }
        } else { Log.w("BKComm", "closeChannel() Unhandled channel "+channel); }
    }

    /**
     * Unassigns first when the channel is still ASSIGNED, then releases it back to the provider;
     * any error is only logged.
     */
    public void releaseChannel(int channel) {
        if(_scanChannel[channel] != null) {
            try{
                Log.v("BKComm", "AntEventHandler::releaseChannel("+channel+")  state "+_scanChannel[channel].requestChannelStatus().getChannelState().toString());
                if(_scanChannel[channel].requestChannelStatus().getChannelState().equals(ChannelState.ASSIGNED)) {
                    _scanChannel[channel].unassign();
                }
                _scanChannel[channel].release();
            } catch (Exception e)
            {
                Log.v("BKComm", "Failed to unassign/release channel "+channel+": " + e.toString());
            }
        } else { Log.w("BKComm", "closeChannel() Unhandled channel "+channel); }
    }

    /**
     * Exactly 8 bytes go out as one acknowledged message and longer payloads as a burst, while
     * shorter ones are rejected. Example: a 16-byte array is sent by burstTransfer. Failures are
     * only logged, and no TX event is sent from here.
     */
    public void sendAckMsg(int channel, byte msg[]) {
        if(_scanChannel[channel] == null) {
            Log.w("BKComm", "Trying to send ANT msg in invalid channel: "+channel);
        } else if(msg.length < 8) {
            Log.w("BKComm", "Trying to send invalid msg length on channel "+channel);
        } else {
            try {
                if (msg.length == 8) {
                    _scanChannel[channel].startSendAcknowledgedData(msg);
                } else {
                    _scanChannel[channel].burstTransfer(msg);
                }
            } catch (Exception e) {
                Log.w("BKComm", "Failed to send ANT msg on channel "+channel+": " + e.toString());
            }
        }
    }

    /**
     * Looks the device up under the lock but calls it outside the lock. Only FE trainers accept
     * messages; a missing device, another type, or a false genericRequest sends TX_FAILED, and
     * success sends no event here.
     */
    public void sendAntPlusAckMsg(int deviceNumber, int deviceType, byte msg[]) {
        AbstractAntPlusDevice device;
        synchronized (this) {
            device = _antPlusChannelDevice.get(getDeviceHash(deviceNumber,deviceType));
        }
        if(device == null) {
            Log.w("BKComm", "Trying to send msg in ANT+ null channel for: "
                   + String.format("%02x", deviceType) + "-"
                   + String.format("%04x", deviceNumber));
            eventAntPlusCb(ANT_EVENT_TX_FAILED,deviceNumber,deviceType);
        } else if(deviceType != DeviceTypeAntPlusFETRainer) {
            Log.v("BKComm", "Trying to send ANT+ msg to device type "+String.format("%02x", deviceType)+". Only sending ANT+ messages to trainers");
            eventAntPlusCb(ANT_EVENT_TX_FAILED,deviceNumber,deviceType);
        } else {
            if (!device.genericRequest(msg)) {
                eventAntPlusCb(ANT_EVENT_TX_FAILED,deviceNumber,deviceType);
            }
        }
    }

    /**
     * Implemented in native code; called from broadcast receivers, the service connection, search
     * callbacks and channel callbacks alike.
     */
    private native void eventCb(int ev, int chan);
    private native void eventAntPlusCb(int ev, int devNumber, int devType);
    private native void msgCb(int channel, int id, byte msg[]);

    /**
     * Only devices created after this call receive the new value, because each device receives it
     * when constructed.
     */
    public void setDelegate(long objPtr){
        _delegate = objPtr;
    }
}
