package info.zenveza.go.id.pdam;

import androidx.databinding.BindingBuildInfo;

/**
 * LayoutBinder for the whole application.
 * <p>
 * This class exists to trigger compilation to generate the DataBinderMapper.
 *
 * @see DataBinderMapperImpl
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
